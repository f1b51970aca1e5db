/*
 * Builds right-aligned, anti-aliased Paint objects for drawing text in a font from the fonts asset
 * folder. The size is given in scaled units and multiplied by the display's scaledDensity to get
 * pixels.
 */
package app.font

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.WindowManager

@Suppress("DEPRECATION") // For DisplayMetrics.scaledDensity
class TextPaintFactory(val context: Context) {
    
    fun createPaint(
        fontName: String,
        fontSize: Int,
        color: Int,
        bold: Boolean
    ): Paint {
        val paint = Paint().apply {
            textAlign = Paint.Align.RIGHT
            
            isAntiAlias = true
            isSubpixelText = true
        }
        
        // Load Typeface safely
        try {
            // If the asset can't be loaded, the stack trace is printed and the paint keeps its
            // default typeface.
            paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/$fontName"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        paint.setFakeBoldText(bold)
        
        // Calculate display density
        val density = getDisplayDensity(context)
        // For example, size 14 at scaledDensity 2.0 gives a text size of 28 pixels.
        paint.setTextSize(fontSize * density)
        paint.setColor(color)
        
        return paint
    }
    
    /**
     * Returns 1 when no window service is available, so the size is then used as raw pixels.
     */
    private fun getDisplayDensity(context: Context): Float {
        val service = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        return if (service != null) {
            context.getResources().getDisplayMetrics().scaledDensity
        } else 1f
    }
}
