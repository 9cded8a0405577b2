/*
 * Adapts ItemTouchHelper.SimpleCallback so that each drag, swipe and selection callback is handed
 * to the runtime by name through callJSMethod. Arguments are packed into an Object array and any
 * result is cast back. The constructor passes the drag and swipe direction flags to the superclass
 * and only then registers the instance with initInstance.
 */
package com.tns.gen.androidx.recyclerview.widget;

public class ItemTouchHelper_SimpleCallback_vendor_2_2120239_SimpleCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback implements com.tns.NativeScriptHashCodeProvider {
	public ItemTouchHelper_SimpleCallback_vendor_2_2120239_SimpleCallback(int arg0, int arg1) { 
		super(arg0, arg1);
		com.tns.Runtime.initInstance(this);
	}

	public boolean onMove(androidx.recyclerview.widget.RecyclerView arg0, androidx.recyclerview.widget.RecyclerView.ViewHolder arg1, androidx.recyclerview.widget.RecyclerView.ViewHolder arg2) {
		java.lang.Object[] args = new java.lang.Object[3];
		args[0] = arg0;
		args[1] = arg1;
		args[2] = arg2;
		// The declared boolean.class tells the runtime what type to return; the cast unboxes it,
		// so a null result throws NullPointerException.
		Object res = com.tns.Runtime.callJSMethod(this, "onMove", boolean.class, args);
		return (boolean)res;
	}

	public void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder arg0, int arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		// The int direction is autoboxed, so a swipe reported as 4 arrives in the array as Integer
		// 4.
		args[1] = arg1;
		com.tns.Runtime.callJSMethod(this, "onSwiped", void.class, args);
	}

	public boolean isLongPressDragEnabled() {
		java.lang.Object[] args = new java.lang.Object[0];
		Object res = com.tns.Runtime.callJSMethod(this, "isLongPressDragEnabled", boolean.class, args);
		return (boolean)res;
	}

	public boolean isItemViewSwipeEnabled() {
		java.lang.Object[] args = new java.lang.Object[0];
		Object res = com.tns.Runtime.callJSMethod(this, "isItemViewSwipeEnabled", boolean.class, args);
		return (boolean)res;
	}

	public void onSelectedChanged(androidx.recyclerview.widget.RecyclerView.ViewHolder arg0, int arg1) {
		java.lang.Object[] args = new java.lang.Object[2];
		args[0] = arg0;
		args[1] = arg1;
		com.tns.Runtime.callJSMethod(this, "onSelectedChanged", void.class, args);
	}

	/**
	 * Gives callers the superclass hashCode and equals under separate names.
	 */
	public int hashCode__super() {
		return super.hashCode();
	}

	public boolean equals__super(java.lang.Object arg0) {
		return super.equals(arg0);
	}

}
