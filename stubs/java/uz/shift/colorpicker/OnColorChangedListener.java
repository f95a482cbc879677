// Stand-in for the ShiftColorPicker library (uz.shift.colorpicker, not served by Maven Central):
// the listener of LineColorPicker.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
