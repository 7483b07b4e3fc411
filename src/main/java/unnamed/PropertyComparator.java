/*
 * Orders two objects by a list of getter functions, comparing the extracted Comparable values one
 * getter at a time. The first nonzero result is returned. i is reused as the return value, so
 * values equal on every getter, or an empty getter list, give 0.
 */
package unnamed;

import java.util.Comparator;

public final class PropertyComparator implements Comparator {
   public final Fn1[] getters;

   public PropertyComparator(Fn1[] getters) {
      this.getters = getters;
   }

   @Override
   public final int compare(Object left, Object right) {
      Fn1[] g = this.getters;
      int len = g.length;
      int i = 0;

      while (true) {
         if (i >= len) {
            i = 0;
            break;
         }

         Fn1 getter = g[i];
         Comparable leftField = (Comparable) getter.apply(left);
         int res = SharedUtils.compareValues(leftField, (Comparable) getter.apply(right));
         if (res != 0) {
            i = res;
            break;
         }

         ++i;
      }

      return i;
   }
}
