/*
 * Constant table of 35 long color values. Each value comes from a ColorPalette shade or from
 * another constant here, so several names share one value. Order matters, because each alias reads
 * a field declared above it.
 */
package unnamed;

/**
 * Holds only static fields, and the class is abstract, so it cannot be instantiated directly.
 */
public abstract class ColorConstants {
   public static final long color00 = ColorPalette.shade19;
   public static final long color01 = ColorPalette.shade04;
   public static final long color02 = ColorPalette.shade06;
   public static final long color03 = ColorPalette.shade17;
   public static final long color04 = ColorPalette.shade27;
   public static final long color05 = ColorPalette.shade10;
   public static final long color06 = ColorPalette.shade08;
   public static final long color07 = ColorPalette.shade01;
   public static final long color08 = ColorPalette.shade00;
   public static final long color09 = ColorPalette.shade25;
   public static final long color10 = ColorPalette.shade24;
   public static final long color11 = ColorPalette.shade30;
   public static final long color12 = ColorPalette.shade29;
   /**
    * Aliases color06, which is shade08. A simple-name reference to a static field declared later
    * is an illegal forward reference, so color06 must stay above this line.
    */
   public static final long color13 = color06;
   public static final long color14 = ColorPalette.shade20;
   public static final long color15 = ColorPalette.shade34;
   public static final long color16 = ColorPalette.shade33;
   public static final long color17 = ColorPalette.shade21;
   public static final long color18 = ColorPalette.shade22;
   public static final long color19 = ColorPalette.shade26;
   public static final long color20 = ColorPalette.shade28;
   public static final long color21 = ColorPalette.shade07;
   public static final long color22 = ColorPalette.shade31;
   public static final long color23 = ColorPalette.shade32;
   /**
    * color00 is reused here, and color25 chains through this field, so color00, color24 and
    * color25 all hold shade19. Changing color00 changes all three.
    */
   public static final long color24 = color00;
   public static final long color25 = color24;
   public static final long color26 = ColorPalette.shade16;
   public static final long color27 = ColorPalette.shade15;
   public static final long color28 = ColorPalette.shade14;
   public static final long color29 = ColorPalette.shade18;
   public static final long color30 = ColorPalette.shade09;
   public static final long color31 = ColorPalette.shade13;
   public static final long color32 = ColorPalette.shade23;
   public static final long color33 = ColorPalette.shade35;
   public static final long color34 = ColorPalette.shade36;
}
