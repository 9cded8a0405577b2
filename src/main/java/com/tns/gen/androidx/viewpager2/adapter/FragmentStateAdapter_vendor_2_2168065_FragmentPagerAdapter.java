/*
 * Subclasses FragmentStateAdapter for ViewPager2 and leaves page creation and the page count to
 * the runtime, which it reaches through callJSMethod by method name. Each constructor mirrors a
 * superclass constructor, taking a Fragment, a FragmentActivity, or a FragmentManager with a
 * Lifecycle, and calls initInstance only after super returns.
 */
package com.tns.gen.androidx.viewpager2.adapter;

public class FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter implements com.tns.NativeScriptHashCodeProvider {
	public FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter(androidx.fragment.app.Fragment arg0) { 
		super(arg0);
		com.tns.Runtime.initInstance(this);
	}

	public FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter(androidx.fragment.app.FragmentActivity arg0) { 
		super(arg0);
		com.tns.Runtime.initInstance(this);
	}

	public FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter(androidx.fragment.app.FragmentManager arg0, androidx.lifecycle.Lifecycle arg1) { 
		super(arg0, arg1);
		com.tns.Runtime.initInstance(this);
	}

	public androidx.fragment.app.Fragment createFragment(int arg0) {
		java.lang.Object[] args = new java.lang.Object[1];
		args[0] = arg0;
		// The position is boxed into the array, and the runtime's result is cast to Fragment, so a
		// value of any other type throws ClassCastException.
		Object res = com.tns.Runtime.callJSMethod(this, "createFragment", androidx.fragment.app.Fragment.class, args);
		return (androidx.fragment.app.Fragment)res;
	}

	public int getItemCount() {
		java.lang.Object[] args = new java.lang.Object[0];
		Object res = com.tns.Runtime.callJSMethod(this, "getItemCount", int.class, args);
		return (int)res;
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public boolean equals__super(java.lang.Object arg0) {
		return super.equals(arg0);
	}

}
