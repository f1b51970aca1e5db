/*
 * Wraps one payload tagged by an integer type: 1 holds a PaymentManager for a context, 2 a string,
 * and 3 a TimedHolder. Any other int leaves payload null.
 */
package payment

import android.content.Context
import com.prilavel.payment.main.util.checkuid.PaymentManager
import java.util.concurrent.TimeUnit
import timing.TimedHolder

class PaymentWrapper {
    val type: Int
    var payload: Any? = null
    constructor(context: Context) {
        type = 1
        payload = PaymentManager(context)
    }

    constructor(value: String) {
        type = 2
        payload = value
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> {
                val unit = TimeUnit.MINUTES
                payload = TimedHolder()
            }
        }
    }

    override fun toString(): String {
        // For type 2 the string is shown in angle brackets, so "abc" prints as "<abc>". Other
        // types use the default object text.
        if (type == 2) return "<" + payload as String + ">"
        return super.toString()
    }

    companion object {
        @JvmField
        var instance: PaymentWrapper? = null

    }
}
