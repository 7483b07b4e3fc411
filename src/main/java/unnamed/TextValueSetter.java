/*
 * Text-change handler that writes a string into a MutableValue. Mode 0 stores it as typed. Any
 * other mode upper-cases it and passes the result through takeChars with 3.
 */
package unnamed;

import java.util.Locale;

public final class TextValueSetter implements Fn1 {
   public final byte mode;

   public final MutableValue target;

   public TextValueSetter(MutableValue target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object apply(Object obj) {
      byte mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      MutableValue target = this.target;
      String p0 = (String) obj;
      switch (mode) {
         case 0: {
            // getClass acts as a null check, so a null string throws before anything is written.
            p0.getClass();
            target.setValue(p0);
            return unit;
         }
         default: {
            p0.getClass();
            // Locale.ROOT keeps the case mapping independent of the device language.
            String upper = p0.toUpperCase(Locale.ROOT);
            target.setValue(StringUtils.takeChars(3, upper));
            return unit;
         }
      }
   }
}
