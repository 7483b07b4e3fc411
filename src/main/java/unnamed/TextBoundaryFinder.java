/*
 * Holds two untyped objects and a kind byte, and which methods work depends on what those objects
 * are. The four boundary searches need first to be a CharSequence and second a
 * BoundaryIteratorHolder. The send methods need the processor and runner set by the
 * (WorkProcessor, TaskRunner) constructor. toString formats bounds only for kind 1.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.BreakIterator;

public final class TextBoundaryFinder implements WhitespaceBoundaryFinder, Boundary {
   public final byte kind;
   public final Object first;
   public final Object second;

   public TextBoundaryFinder() {
      this.kind = 0;
      this.first = new ObjectVector(new Reference[16]);
      this.second = new ReferenceQueue<>();
   }

   public TextBoundaryFinder(WorkDatabase_Impl database) {
      this.kind = 4;
      this.first = database;
      this.second = new DatabaseAdapter(database, (byte) 3);
   }

   public TextBoundaryFinder(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public TextBoundaryFinder(WorkProcessor processor, TaskRunner runner) {
      this.kind = (byte)3;
      this.first = processor;
      this.second = runner;
   }

   @Override
   public final String toString() {
      switch(this.kind) {
      case 1:
         return "Bounds{lower=" + (EdgeInsets) this.first + " upper=" + (EdgeInsets) this.second + "}";
      default:
         return super.toString();
      }
   }

   /**
    * Walks forward from boundary to boundary and returns the first boundary whose preceding
    * character is not whitespace, which is a word end, or -1 when the iterator runs out. With "ab
    * cd" and boundaries 0, 2, 4 and 6: from 0 it returns 2; from 2 it skips 4, where index 3 is a
    * space, and returns 6.
    */
   @Override
   public final int nextNonWhitespace(int i) {
      CharSequence text = (CharSequence) this.first;
      int idx;
      int pos = i;
      do {
         BoundaryIteratorHolder boundaries = (BoundaryIteratorHolder)this.second;
         boundaries.setPosition(pos);
         idx = ((BreakIterator) boundaries.iterator).following(pos);
         if (idx == -1) return -1;
         pos = idx;
      } while (Character.isWhitespace(text.charAt(pos - 1)));
      return idx;
   }

   /**
    * Tests the character at the boundary instead, so it finds the start of the next word, and it
    * gives -1 on reaching the end of the text. In "ab  cd", from 0 it skips 2 and returns 4; from
    * 4 it reaches 6, the length, and gives -1.
    */
   @Override
   public final int nextNonWhitespaceBounded(int i) {
      CharSequence text = (CharSequence) this.first;
      int idx;
      int pos = i;
      do {
         BoundaryIteratorHolder boundaries = (BoundaryIteratorHolder)this.second;
         boundaries.setPosition(pos);
         idx = ((BreakIterator) boundaries.iterator).following(pos);
         if ((idx == -1) || (idx == text.length())) return -1;
         pos = idx;
      } while (Character.isWhitespace(text.charAt(pos)));
      return idx;
   }

   /**
    * Mirror of the forward search: it returns the nearest earlier boundary followed by a
    * non-whitespace character, which is a word start, or -1.
    */
   @Override
   public final int previousNonWhitespace(int i) {
      CharSequence text = (CharSequence) this.first;
      int idx;
      int pos = i;
      do {
         BoundaryIteratorHolder boundaries = (BoundaryIteratorHolder)this.second;
         boundaries.setPosition(pos);
         idx = ((BreakIterator) boundaries.iterator).preceding(pos);
         if (idx == -1) return -1;
         pos = idx;
      } while (Character.isWhitespace(text.charAt(pos)));
      return idx;
   }

   /**
    * Returns the nearest earlier boundary preceded by non-whitespace, which is a word end, and
    * gives -1 on reaching 0 instead of returning it.
    */
   @Override
   public final int previousNonWhitespaceBounded(int i) {
      CharSequence text = (CharSequence) this.first;
      int idx;
      int pos = i;
      do {
         BoundaryIteratorHolder boundaries = (BoundaryIteratorHolder)this.second;
         boundaries.setPosition(pos);
         idx = ((BreakIterator) boundaries.iterator).preceding(pos);
         if ((idx == -1) || (idx == 0)) return -1;
         pos = idx;
      } while (Character.isWhitespace(text.charAt(pos - 1)));
      return idx;
   }

   public final void sendEvent(EventSink sink, Event event) {
      TaskRunner runner = (TaskRunner)this.second;
      SendEventTask task = new SendEventTask(this, sink, event, (byte)3);
      runner.execute(task);
   }

   public final void sendEventWithIndex(EventSink sink, int arg) {
      TaskRunner runner = (TaskRunner)this.second;
      SendIndexedEventTask task = new SendIndexedEventTask((WorkProcessor)this.first, sink, false, arg);
      runner.execute(task);
   }
}
