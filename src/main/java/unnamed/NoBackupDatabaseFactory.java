/*
 * Holds one untyped target and uses it in two ways. create treats it as a Context and opens a
 * named FrameworkDatabase, while unregister treats it as a listener and removes it from
 * ListenerRegistry. Which method works depends on what was passed in, and the other one fails its
 * cast.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

public final class NoBackupDatabaseFactory implements DatabaseFactory {
   public final Object target;

   public NoBackupDatabaseFactory(Object target) {
      this.target = target;
   }

   @Override
   public final Database create(DatabaseConfiguration configuration) {
      Context context = (Context) this.target;
      String name = configuration.name;
      DatabaseCallback callback = configuration.callback;
      // A null or empty name is rejected through failArgument; null is returned only if that call
      // returns.
      if (name != null && name.length() != 0) {
         return new FrameworkDatabase(context, name, callback, true, true);
      }
      Diagnostics.failArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
      return null;
   }

   public final void unregister() {
      BinaryFunction observer = (BinaryFunction) this.target;
      synchronized (ListenerRegistry.LOCK) {
         Iterable listeners = ListenerRegistry.listeners;
         Lambda listener = (Lambda) observer;
         ArrayList list = new ArrayList<>(CollectionHelpers.sizeOrDefault(listeners));
         boolean removed = false;
         for (Object o : listeners) {
            boolean keep = true;
            // Only the first matching entry is dropped
            if (!removed && RuntimeHelpers.areEqual(o, listener)) {
               removed = true;
               keep = false;
            }
            if (keep) {
               list.add(o);
            }
         }
         // The shared list is replaced rather than edited, so code already holding the old list
         // keeps iterating an unchanged copy.
         ListenerRegistry.listeners = list;
      }
   }
}
