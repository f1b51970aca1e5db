package textrender

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.floor

class TableTextRenderer {
    // فاصله بین خطوط متن در داخل جدول
    var lineHeight = 0f

    // حداکثر پهنای یک خانه
    var maxWidth = 0f

    // ارتفاع نهایی جدول
    var totalHeight = 0f

    // پهنای خانهها را در اینجا نگهداری میکنیم تا بعدا در تابع رسم متن استفاده کنیم
    lateinit var itemWidth: FloatArray


    /**
     * explode text data lines and return output in bitmap
     */
    fun renderLines(paint: Paint, lines: Array<String>, maxWidthConfig: Int): Bitmap {
        val justifyMode = Paint.Align.CENTER
        // Full font height, since ascent is negative: ascent -30 and descent 8 give 38.
        val defaultFlagHeight = (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent).toFloat()

        // Must run before the loop, because it sets maxWidth, which breakText below uses as the
        // cut width.
        measureItems(paint, lines, maxWidthConfig, defaultFlagHeight)

        val list: ArrayList<String> = ArrayList()
        for (value in lines) {
            var currentLine = value

            // An empty input line adds no entry, so list can hold fewer items than lines.
            while (currentLine.isNotEmpty()) {
                val lineCount = paint.breakText(currentLine, true, maxWidth, null)
                var textItem = currentLine.substring(0, lineCount)
                currentLine = currentLine.substring(lineCount)
                if (currentLine.isNotEmpty()) {
                    // A cut line drops its last 5 fitting chars to make room for "...".
                    textItem = textItem.substring(0, (textItem.length - 5).coerceAtLeast(0)) + "..."
                }

                list.add(textItem)
                // فقط بخش اول هر خط نگه داشته میشود و بقیه با "..." کوتاه میشود
                if (currentLine.isNotEmpty()) break
            }
        }

        val rendered = list.toTypedArray()
        if (rendered.isNotEmpty()) measureItems(paint, rendered, maxWidthConfig, defaultFlagHeight)

        return renderBitmap(
            paint,
            rendered,
            justifyMode,
            defaultFlagHeight
        )
    }


    /**
     * Renders the given [lines] in a bitmap. See [measureItems] for details
     *
     * @param alignment Align.CENTER or Align.RIGHT
     * @param defaultFlagHeight used in turn by [measureItems]
     * @return bitmap sized to the measured sizes, rounded to whole pixels
     */
    fun renderBitmap(
        paint: Paint, lines: Array<String>,
        alignment: Paint.Align, defaultFlagHeight: Float
    ): Bitmap {

        // نیمی از فاصله خطوط در بالای اولین خط
        var verticalPos = lineHeight / 2

        // اندازه تصویر، گرد شده به نزدیکترین پیکسل
        val target = Bitmap.createBitmap(
            floor(maxWidth + 0.5f).toInt(),
            floor(totalHeight + 0.5f).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(target)

        // itemWidth is filled by measureItems, which must have been called for at least as many
        // lines.
        for (i in lines.indices) {
            // x is the item's right edge when centred: width 100 in a table 160 wide gives 100 +
            // 30 = 130. RIGHT uses the full width.
            val horizontalPos = if (alignment == Paint.Align.CENTER) {
                itemWidth[i] + (maxWidth - itemWidth[i]) / 2
            } else maxWidth

            // Subtracting ascent turns the row top into the baseline.
            canvas.drawText(lines[i], horizontalPos, verticalPos + (-paint.fontMetricsInt.ascent), paint)

            // برای خط بعدی
            verticalPos += lineHeight + defaultFlagHeight
        }

        return target
    }


    /**
     * Measures the given lines and stores the line spacing, the widths of the items and the
     * size of the table. The measured width is one pixel bigger than the widest line.
     *
     * @param parameter Font used to measure the text
     * @param lines Text Items To Draw It In The Table
     * @param maxWidthConfig The maximum number of pixels allowed by the user. It can be set to 0.
     * @param defaultFlagHeight
     */
    fun measureItems(parameter: Paint, lines: Array<String>, maxWidthConfig: Int, defaultFlagHeight: Float) {
        // فاصله خطها
        lineHeight = defaultFlagHeight / 4

        // Reset so each call measures from scratch. Each line adds lineHeight + defaultFlagHeight,
        // so 3 lines at 38 give 3 × 47.5 = 142.5, which the bitmap rounds to 143.
        maxWidth = 0f
        totalHeight = 0f
        itemWidth = FloatArray(lines.size)

        // میزان فضای مورد نیاز برای نوشتن هر خط و همچنین میزان ارتفاع
        for (y in lines.indices) {
            itemWidth[y] = parameter.measureText(lines[y])

            // پهنای بزرگترین خط
            if (itemWidth[y] > maxWidth) maxWidth = itemWidth[y]

            // ارتفاع خانههای مستطیل ما، مجموع ارتفاع سطرها است.
            totalHeight += lineHeight + defaultFlagHeight
        }

        // یک پیکسل به حداکثر پهنا اضافه میشود
        var fullWidth = maxWidth + 1

        // حداکثر پهنا از طریق قانون بالا به [fullWidth] بزرگتر از حداکثر مجاز تنظیم شده باشد
        if (maxWidthConfig > 0 && fullWidth > maxWidthConfig) {
            // A maxWidthConfig of 0 or less means no limit. Otherwise text 199.6 wide becomes
            // 200.6 and is capped, for example to 150.
            fullWidth = maxWidthConfig.toFloat()

            // پهنای هر خانه به حداکثر مجاز محدود میشود
            for (k in itemWidth.indices) {
                if (itemWidth[k] > fullWidth) itemWidth[k] = fullWidth
            }
        }

        // From here maxWidth holds the table width used for the bitmap and breakText, not the
        // widest text.
        maxWidth = fullWidth
    }
}
