package base;

import java.io.Serializable;

/** Common base of the server models the ad and video screens pass between screens. */
public class BaseModel implements Serializable {
}
