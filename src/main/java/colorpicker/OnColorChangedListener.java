package colorpicker;

/**
 * Told the colour a colour picker (ColorCircle) has moved to.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
