package app.telralor

/**
 * a class for handling errors
 * @param errorType type of error
 * @param errorMessage error message
 */
data class TelralorErrorModel(val errorType: TelralorError,val errorMessage:String)
