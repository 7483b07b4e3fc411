/*
 * Collects lazy list items as intervals. Each add call appends a LazyInterval holding a key
 * function, a content type function and the item content, together with an item count. The
 * constructor fills the list by running the content block against the new builder.
 */
package unnamed;

public final class LazyItemsBuilder extends LazyScopeSupport {
   public final IntervalList intervals;

   public LazyItemsBuilder(Fn1 content) {
      this.intervals = new IntervalList((byte) 1);
      // intervals must exist before this call, since content invokes the add methods on this
      // builder while it runs.
      content.apply(this);
   }

   public static void addSingleItem(LazyItemsBuilder builder, ComposableBlock content) {
      // content type shared by single items
      ConstantFunction contentType = new ConstantFunction(1, (byte) 19);

      // The content is wrapped in an adapter and then a ComposableBlock before being stored as one
      // interval of count 1 with no key.
      ContentAdapter wrappedContent = new ContentAdapter(content, (byte) 2);

      ComposableBlock contentBlock = new ComposableBlock(-1010194746, true, wrappedContent);

      builder.intervals.add(1, new LazyInterval(null, contentType, contentBlock));
   }

   @Override
   public final IntervalList getIntervals() {
      return this.intervals;
   }

   public final void addItemWithKeys(int count, Fn1 key, Fn1 contentType, ComposableBlock itemContent) {
      LazyInterval interval = new LazyInterval(key, contentType, itemContent);
      this.intervals.add(count, interval);
   }

   /**
    * Adds count items with no key function and the default null content type.
    */
   public static void addIndexedItem(LazyItemsBuilder builder, int count, ComposableBlock content) {
      Fn1 key = null;
      builder.addItemWithKeys(count, key, DefaultFunctions.NULL_CONTENT_TYPE, content);
   }
}
