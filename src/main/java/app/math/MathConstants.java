/*
 * Precomputes double constants at class load: ln 2, the square and fourth roots of machine epsilon
 * (the ulp of 1.0, 2^-52), and their reciprocals.
 */
package app.math;

public abstract class MathConstants {
   public static final double ln2 = Math.log(2.0D);
   public static final double sqrtEpsilon = Math.sqrt(Math.ulp(1.0D));
   public static final double fourthRootEpsilon;
   public static final double inverseSqrtEpsilon;
   public static final double inverseFourthRootEpsilon;

   static {
      fourthRootEpsilon = Math.sqrt(sqrtEpsilon);
      inverseSqrtEpsilon = 1 / sqrtEpsilon;
      inverseFourthRootEpsilon = 1 / fourthRootEpsilon;
   }
}
