// Stand-in for SpongePowered Mixin's @At: an injection point (HEAD, TAIL or RETURN here).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface At {
    /** "HEAD" (method start), "TAIL" (before the last return) or "RETURN" (before every return). */
    String value();
}
