package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

/**
 * Fills the seven slots that InfoPanelBaseBinding expects. It uses the same id-to-slot pattern as
 * ButtonRowBinding, with a different set of ids.
 */
public class InfoPanelBinding extends InfoPanelBaseBinding {

    /**
     * Slots 1 to 6 come from these ids. Slot 0 is the root, which is never looked up by id.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.K7, 1);
        viewIndexById.put(R.id.qe, 2);
        viewIndexById.put(R.id.Bd, 3);
        viewIndexById.put(R.id.t0, 4);
        viewIndexById.put(R.id.Od, 5);
        viewIndexById.put(R.id.V0, 6);
    }

    /**
     * All bits start set, so hasPendingBindings() stays true until executeBindings() clears the flags. After that only 0 or 1 is
     * stored.
     */
    private long dirtyFlags = -1;

    public InfoPanelBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 7 covers slot 0 plus the six mapped slots 1 to 6.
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
        // Runs outside the synchronized block.
        requestRebind();
    }

    private InfoPanelBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot 0 becomes rightColumn. The other slots follow the base parameter order: slot 4
        // becomes rootRow, slot 6 titleText, slot 1 leftColumn, slot 3 valueText, slot 5
        // subtitleText and slot 2 footerText.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[1],
                (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        // rightColumn is the slot 0 view, and its tag is cleared here before setRootTag(root) runs.
        this.rightColumn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
