/*
 * Abstract type that joins s1 with l0_2 and adds nothing.
 */
package app.exception;

import eh.l0_2;
import eh.s1;

public abstract class AbstractCoroutineJob extends s1 implements l0_2 {
}
