// Stand-in for the data binding runtime, which no registry here serves: holds the root and the lifecycle
// owner, and runs the generated bindings again when the owner is set.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    private final View mRoot;
    protected LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        executeBindings();
    }

    protected abstract void executeBindings();
}
