/*
 * Holds two empty static methods whose only content is a @SinceKotlin marker for E and PI.
 */
package app.math;

import kotlin.SinceKotlin;

public abstract class MathConstantsKt {
   @SinceKotlin(
      version = "1.2"
   )
   public static void getE$annotations() {
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static void getPI$annotations() {
   }
}
