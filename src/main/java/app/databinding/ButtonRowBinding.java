package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

/**
 * Binds the button row layout to the seven view slots that the base constructor expects.
 */
public class ButtonRowBinding extends ButtonBarBinding {

    /**
     * Maps layout ids to slots 1 to 6 of the bindings array. Slot 0 is not in the map, and the
     * private constructor treats it as the root view.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.K7, 1);
        viewIndexById.put(R.id.qe, 2);
        viewIndexById.put(R.id.Bd, 3);
        viewIndexById.put(R.id.U, 4);
        viewIndexById.put(R.id.t0, 5);
        viewIndexById.put(R.id.L, 6);
    }

    /**
     * Starts as -1, with all 64 bits set, so hasPendingBindings() reports dirty until executeBindings() first runs. Only the
     * values 0 and 1 are written after that, and any non-zero value counts as dirty.
     */
    private long dirtyFlags = -1;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 must equal the largest index in viewIndexById plus one. With six ids mapped to 1
        // through 6, the array holds 7 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexById));
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0);
        }
    }

    // marks the bindings dirty and requests a rebind
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind() is called after the lock is released, so the flag update and the call do not happen
        // under one lock.
        requestRebind();
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The casts must line up with the base constructor's parameter order and types. Slot 0 is
        // passed as the fifth argument, and slots 1 to 6 fill the rest in a fixed shuffled order.
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[4],
                (Button) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[2]);
        // Clears the tag on the view taken from slot 0 before setRootTag(root) and invalidateAll() run.
        this.rightPanel.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once construction is done, so hasPendingBindings() is true until executeBindings() runs.
        invalidateAll();
    }
}
