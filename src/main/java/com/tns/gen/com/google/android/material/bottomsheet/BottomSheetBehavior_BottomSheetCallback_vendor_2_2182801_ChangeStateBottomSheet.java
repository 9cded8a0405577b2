/*
 * Subclasses BottomSheetBehavior.BottomSheetCallback so that the sheet's state changes and slide
 * updates pass to the runtime through callJSMethod by name, after the constructor registers the
 * instance with initInstance.
 */
package com.tns.gen.com.google.android.material.bottomsheet;

public class BottomSheetBehavior_BottomSheetCallback_vendor_2_2182801_ChangeStateBottomSheet extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback implements com.tns.NativeScriptHashCodeProvider {
	public BottomSheetBehavior_BottomSheetCallback_vendor_2_2182801_ChangeStateBottomSheet() { 
		super();
		com.tns.Runtime.initInstance(this);
	}

	public void onStateChanged(android.view.View arg0, int arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		args[1] = arg1;
		com.tns.Runtime.callJSMethod(this, "onStateChanged", void.class, args);
	}

	public void onSlide(android.view.View arg0, float arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		// The float slide offset is autoboxed to Float; neither callback expects a result, so
		// void.class is passed.
		args[1] = arg1;
		com.tns.Runtime.callJSMethod(this, "onSlide", void.class, args);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public boolean equals__super(java.lang.Object arg0) {
		return super.equals(arg0);
	}

}
