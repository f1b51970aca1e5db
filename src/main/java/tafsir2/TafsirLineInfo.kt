package tafsir2

/**
 * Where one drawn tafsir line ended: its width, the index of the last drawn character and the x
 * reached (TafsirTextView.onDraw records one per line in TafsirFontView.drawnLineInfos).
 */
class TafsirLineInfo {
    var width: Int = 0
    var charIndex: Int = 0
    var x: Int = 0
}
