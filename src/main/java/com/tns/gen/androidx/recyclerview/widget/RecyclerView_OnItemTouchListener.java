/*
 * Implements RecyclerView.OnItemTouchListener by forwarding each of its three touch callbacks to
 * the runtime through callJSMethod under the same method name, with the arguments packed into an
 * Object array. The no-argument constructor registers the instance with initInstance after the
 * superclass constructor returns.
 */
package com.tns.gen.androidx.recyclerview.widget;

public class RecyclerView_OnItemTouchListener implements com.tns.NativeScriptHashCodeProvider, androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
	public RecyclerView_OnItemTouchListener() { 
		super();
		com.tns.Runtime.initInstance(this);
	}

	public boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView arg0, android.view.MotionEvent arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		args[1] = arg1;
		// Only the intercept callback returns a value; the cast unboxes the runtime's answer, so a
		// null result throws NullPointerException.
		Object res = com.tns.Runtime.callJSMethod(this, "onInterceptTouchEvent", boolean.class, args);
		return (boolean)res;
	}

	public void onTouchEvent(androidx.recyclerview.widget.RecyclerView arg0, android.view.MotionEvent arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		args[1] = arg1;
		com.tns.Runtime.callJSMethod(this, "onTouchEvent", void.class, args);
	}

	public void onRequestDisallowInterceptTouchEvent(boolean arg0) {
		java.lang.Object[] args = new java.lang.Object[1];
		args[0] = arg0;
		com.tns.Runtime.callJSMethod(this, "onRequestDisallowInterceptTouchEvent", void.class, args);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public boolean equals__super(java.lang.Object arg0) {
		return super.equals(arg0);
	}

}
