// Stands in for androidx.databinding.DataBindingComponent of the androidx data-binding runtime,
// which is not served here. No layout of this app binds through a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
