package app.tafsir.selection

/** The data-class copy of TafsirSelectionState: every field not given is carried over. */
fun TafsirSelectionState.copy(
    isActive: Boolean = this.isActive,
    startLine: Int = this.startLine,
    startCharIndex: Int = this.startCharIndex,
    endLine: Int = this.endLine,
    endCharIndex: Int = this.endCharIndex,
    anchorLine: Int = this.anchorLine,
    anchorStartChar: Int = this.anchorStartChar,
    anchorEndChar: Int = this.anchorEndChar
): TafsirSelectionState = TafsirSelectionState(
    isActive, startLine, startCharIndex, endLine, endCharIndex, anchorLine, anchorStartChar, anchorEndChar
)
