/*
 * Builds one shared DEFAULT set of viewing parameters in a static initializer from the white
 * point, background luminance and cone matrix that ChipClickHandler supplies. The constructor only
 * stores precomputed values. The static block computes them in dependency order: cone white
 * responses, degree of adaptation, luminance adaptation, induction factors, then the achromatic
 * response.
 */
package app.colour;

import app.util.ComposeUtils;

/**
 * Viewing conditions for use with CAM16.
 */
public final class ViewingConditions {

  public static final ViewingConditions DEFAULT;

  public final float backgroundRatio;
  public final float achromaticResponse;
  public final float brightnessInduction;
  public final float chromaticInduction;
  public final float impact;
  public final float colourfulnessFactor;
  public final float[] rgbFactors;
  public final float luminanceFactor;
  public final float fourthRootLuminance;
  public final float nonlinearityFactor;

  /**
   * Stores each argument unchecked and keeps the rgbD array itself rather than a copy, so writes
   * to that array show in rgbFactors.
   */
  public ViewingConditions(float n,float aw,float nbb,float ncb,float c,float nc,float[] rgbD, float fl,float fLRoot,float z){
      backgroundRatio=n;
      achromaticResponse=aw;
      brightnessInduction=nbb;
      chromaticInduction=ncb;
      impact=c;
      colourfulnessFactor=nc;
      rgbFactors=rgbD;
      luminanceFactor=fl;
      fourthRootLuminance=fLRoot;
      nonlinearityFactor=z;
  }

  static {
      float[] whitePoint = ChipClickHandler.whitePoint;
      // 200/π times background luminance over 100; for example, a background of 50 gives about
      // 31.83.
      float adaptingLuminance = (float) ((200.0 / Math.PI * ChipClickHandler.backgroundLuminance() / 100.0));
      float[][] coneMatrix = ChipClickHandler.xyzToConeMatrix;
      // Fixed at 1.0, so the test below always picks 0.69.
      float surroundRatio = 1.0F;
      // Transform the white point in XYZ to cone responses
      float r_w = whitePoint[0] * coneMatrix[0][0] + whitePoint[1] * coneMatrix[0][1] + whitePoint[2] * coneMatrix[0][2];
      float g_w = whitePoint[0] * coneMatrix[1][0] + whitePoint[1] * coneMatrix[1][1] + whitePoint[2] * coneMatrix[1][2];
      float b_w = whitePoint[0] * coneMatrix[2][0] + whitePoint[1] * coneMatrix[2][1] + whitePoint[2] * coneMatrix[2][2];
      float surroundFactor = surroundRatio >= 0.9 ? 0.69F : 0.655F;
      // D, degree of adaptation
      float dDegreeAdapt = androidx.compose.runtime.changelist.b.b(
              (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F), 0.2777778F, 1.0F, 1.0F);

        // Whatever the helper returns is clamped into [0, 1] before use.
        double dRawUnclamped = dDegreeAdapt;

        if (dRawUnclamped > 1.0) {
            dDegreeAdapt = 1.0f;
        } else if (dRawUnclamped < 0.0) {
            dDegreeAdapt = 0.0f;
        }

      // Cone responses to the white point, scaled by the degree of adaptation
      float rgbScaleR = 100.0F / r_w * dDegreeAdapt + 1.0F - dDegreeAdapt;
      float rgbScaleG = 100.0F / g_w * dDegreeAdapt + 1.0F - dDegreeAdapt;
      float rgbScaleB = 100.0F / b_w * dDegreeAdapt + 1.0F - dDegreeAdapt;
      float[] rgbD = new float[]{rgbScaleR, rgbScaleG, rgbScaleB};
      // For example, an adapting luminance of 31.83 gives k ≈ 1/160.15, so k4 is negligible and fl
      // ≈ 0.1·cbrt(159.15) ≈ 0.54.
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float fl = 0.1F * (1.0F - k4) * (1.0F - k4) * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
      float nbb = ChipClickHandler.backgroundLuminance() / whitePoint[1];
      float fLRoot = (float) Math.pow(fl, 0.25);
      double yClamp = nbb;
      float z = 1.48F + (float) Math.sqrt(yClamp);
      float base = (float) Math.pow(yClamp, 0.2);
      // A ratio of 0.2 gives 0.2^0.2 ≈ 0.725, so ncb ≈ 1.0.
      float ncb = 0.725F / base;

        // Each adapted white response is raised to 0.42, then compressed by 400x/(27.13 + x),
        // which stays below 400.
        float fl100 = (float) Math.pow(rgbD[0] * fl * r_w / 100.0, 0.42);
        float fl600 = (float) Math.pow(rgbD[1] * fl * g_w / 100.0, 0.42);
        float fl900 = (float) Math.pow(rgbD[2] * fl * b_w / 100.0, 0.42);

      float[] rgbAFactors = {400.0F * fl100 / (27.13F + fl100),400.0F * fl600 / (27.13F + fl600),400.0F * fl900 / (27.13F + fl900)};
      // Achromatic response
      float achromaticResponse = ComposeUtils.scaleAndOffset(rgbAFactors[2], 0.05F, rgbAFactors[0] * 2.0F + rgbAFactors[1], ncb);
      // The background ratio fills backgroundRatio, ncb fills both induction slots,
      // colourfulnessFactor is fixed at 1.0, and the surround factor becomes impact.
      DEFAULT=new ViewingConditions(nbb, achromaticResponse, ncb, ncb, surroundFactor, 1.0F, rgbD, fl, fLRoot, z);
  }
}
