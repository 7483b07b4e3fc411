/*
 * Draws one modifier draw node at a time and forwards every other DrawingScope query and primitive
 * to a wrapped CanvasDrawingScope. drawWithNode swaps the node, density, layout direction, canvas,
 * size and graphics layer into the shared draw context. It then runs the node's draw with this
 * scope as receiver and puts everything back. From inside that draw, drawModifierNodes finds the
 * draw nodes below currentNode and sends each back through the owner's shared draw scope. When
 * none remain, it draws the wrapped coordinator's content, so draws nest as a chain.
 */
package unnamed;

public final class DelegatingDrawScope implements DrawingScope {
   /**
    * Receives all drawing and unit conversion calls. Its drawContext is the mutable state that
    * drawWithNode swaps for each node.
    */
   public final CanvasDrawingScope drawScope;
   /**
    * The node whose draw is running. drawModifierNodes requires it to be set, which is arranged by
    * drawWithNode around each node's draw.
    */
   public DrawingNode currentNode;

   public DelegatingDrawScope() {
      CanvasDrawingScope drawNodes = new CanvasDrawingScope();
      this.drawScope = drawNodes;
   }

   @Override
   public final DrawingContext getDrawContext() {
      return this.drawScope.drawContext;
   }

   @Override
   public final float toDp(long $this$toDp_u2dGaN1DYA) {
      return this.drawScope.toDp($this$toDp_u2dGaN1DYA);
   }

   @Override
   public final int roundToPx(float $this$roundToPx) {
      return this.drawScope.roundToPx($this$roundToPx);
   }

   @Override
   public final void drawWithBrush(BrushShader $this$record, long size, long color, float alpha, StrokeSpec stroke) {
      this.drawScope.drawWithBrush($this$record, size, color, alpha, stroke);
   }

   @Override
   public final void drawLine(long color, long start, long end, float strokeWidth, int cap) {
      this.drawScope.drawLine(color, start, end, strokeWidth, cap);
   }

   @Override
   public final long getCenter() {
      return this.drawScope.getCenter();
   }

   @Override
   public final void drawImage(BitmapImage image, long topLeft) {
      this.drawScope.drawImage(image, topLeft);
   }

   @Override
   public final long toDpSize(long $this$toDpSize_u2dgvQEBXw) {
      return this.drawScope.toDpSize($this$toDpSize_u2dgvQEBXw);
   }

   @Override
   public final float textUnitToPx(long $this$toSp_u2dGaN1DYA) {
      return this.drawScope.textUnitToPx($this$toSp_u2dGaN1DYA);
   }

   // Draws the next draw nodes below the current one, or the wrapped coordinator when there are none.
   public final void drawModifierNodes() {
      CanvasDrawingScope scope = this.drawScope;
      DrawingContext context = scope.drawContext;
      DrawCanvas canvas = scope.drawContext.getCanvas();
      DrawingNode node = this.currentNode;
      // Null check: calling this when currentNode is null fails here.
      node.getClass();
      ModifierElementNode modifierNode = (ModifierElementNode) node;
      // The search starts at the child of the node's own inner node, so the current node is not
      // visited again.
      ModifierElementNode next = modifierNode.node.child;
      l1:
      {
         // stop at a layout node (bit 2) or at the first draw node (bit 4)
         if (next != null && (next.aggregateChildKindSet & 4) != 0) {
            for (; next != null; next = next.child) {
               int kindSet = next.kindSet;
               if ((kindSet & 2) != 0) {
                  break;
               }

               if ((kindSet & 4) != 0) {
                  break l1;
               }
            }
         }

         // Reached when no child carries draw nodes or when a layout node comes first. The
         // fallback below then draws coordinator content.
         next = null;
      }

      if (next != null) {
         NodeVector stack = null;

         // Delegating nodes are expanded in place. A single draw delegate replaces next and is
         // visited at once, while two or more are all pushed on the stack, including the first one
         // held in next.
         while (next != null) {
            if (next instanceof DrawingNode) {
               DrawingNode drawNode = (DrawingNode) next;
               DrawLayer layer = (DrawLayer) context.graphicsLayer;
               NodeCoordinator coordinator = SharedUtils.requireCoordinator(drawNode, 4);
               long size = KtHelpers.toSize(coordinator.measuredSize);
               // Each found node goes back through the owner's shared draw scope with the current
               // canvas and layer. It is sized from its own coordinator's measured size.
               OwnerUtils.requireOwner(coordinator.layoutNode).getSharedDrawScope().drawWithNode(canvas, size, coordinator, drawNode, layer);
            } else if ((next.kindSet & 4) != 0 && next instanceof DelegatingNode) {
               ModifierElementNode child = ((DelegatingNode) next).delegate;
               int count = 0;

               for (; child != null; child = child.child) {
                  if ((child.kindSet & 4) != 0) {
                     ++count;
                     if (count == 1) {
                        next = child;
                     } else {
                        if (stack == null) {
                           stack = new NodeVector(new ModifierElementNode[16]);
                        }

                        if (next != null) {
                           stack.add(next);
                           next = null;
                        }

                        stack.add(child);
                     }
                  }
               }

               if (count == 1) {
                  continue;
               }
            }

            // Continues with a node taken from the stack; the loop ends once popOrNull yields
            // null.
            next = SharedUtils.popOrNull(stack);
         }

         return;
      }

      // When the current node is the tail of its coordinator, nothing of that coordinator is left
      // to draw. Content drawing therefore moves to the wrapped coordinator.
      NodeCoordinator loc = SharedUtils.requireCoordinator(node, 4);
      if (loc.getTail() == modifierNode.node) {
         loc = loc.wrapped;
         loc.getClass();
      }

      loc.drawContent(canvas, (DrawLayer) context.graphicsLayer);
   }

   /**
    * Saving the previous node and context lets drawModifierNodes re-enter this method for inner
    * nodes. The finally block puts the outer node's context back on the way out.
    */
   public final void drawWithNode(DrawCanvas canvas, long size, NodeCoordinator coordinator, DrawingNode node, DrawLayer layer) {
      DrawingNode previousNode = this.currentNode;
      this.currentNode = node;
      LayoutDirectionKind direction = coordinator.layoutNode.layoutDirection;
      DrawingContext context = this.drawScope.drawContext;
      DrawParams params = ((CanvasDrawingScope) context.canvasScope).drawParams;
      ScreenDensity previousDensity = params.density;
      LayoutDirectionKind previousDirection = params.layoutDirection;
      DrawCanvas previousCanvas = context.getCanvas();
      long previousSize = context.getSize();
      DrawLayer previousLayer = (DrawLayer) context.graphicsLayer;
      context.setDensity(coordinator);
      context.setLayoutDirection(direction);
      context.setCanvas(canvas);
      context.setSize(size);
      context.graphicsLayer = layer;
      // save and restore bracket the node's draw so transforms or clips it applies do not reach
      // the nodes drawn after it.
      canvas.save();

      try {
         node.draw(this);
      } finally {
         canvas.restore();
         context.setDensity(previousDensity);
         context.setLayoutDirection(previousDirection);
         context.setCanvas(previousCanvas);
         context.setSize(previousSize);
         context.graphicsLayer = previousLayer;
      }

      // Restores currentNode so the outer node's later drawModifierNodes call resumes from its own
      // position.
      this.currentNode = previousNode;
   }

   @Override
   public final float getDensity() {
      return this.drawScope.getDensity();
   }

   @Override
   public final void drawRect(long color, long topLeft, long size, float alpha, int blendMode) {
      this.drawScope.drawRect(color, topLeft, size, alpha, blendMode);
   }

   @Override
   public final long getSize() {
      return this.drawScope.getSize();
   }

   @Override
   public final LayoutDirectionKind getLayoutDirection() {
      return this.drawScope.drawParams.layoutDirection;
   }

   @Override
   public final long toSp(float $this$toSize_u2dXkaWNTQ) {
      return this.drawScope.toSp($this$toSize_u2dXkaWNTQ);
   }

   @Override
   public final float getFontScale() {
      return this.drawScope.getFontScale();
   }

   @Override
   public final float intToDp(int $this$toSp) {
      return this.drawScope.intToDp($this$toSp);
   }

   /**
    * Divides by density, e.g. 30 px at density 3 gives 10.
    */
   @Override
   public final float pxToDp(float $this$toSp) {
      float density = this.drawScope.getDensity();
      return $this$toSp / density;
   }

   @Override
   public final void drawPath(ShapePath image, FillBrush style, float alpha, DrawStyleSpec colorFilter, int blendMode) {
      this.drawScope.drawPath(image, style, alpha, colorFilter, blendMode);
   }

   @Override
   public final void drawCircle(float startAngle, long topLeft, long size) {
      this.drawScope.drawCircle(startAngle, topLeft, size);
   }

   @Override
   public final void drawRoundRect(long brush, long start, long end, long cornerRadius) {
      this.drawScope.drawRoundRect(brush, start, end, cornerRadius);
   }

   @Override
   public final long dpToSp(float $this$toSize_u2dXkaWNTQ) {
      return this.drawScope.dpToSp($this$toSize_u2dXkaWNTQ);
   }

   @Override
   public final long toSize(long $this$toSize_u2dE7KxVPU) {
      return this.drawScope.toSize($this$toSize_u2dE7KxVPU);
   }

   /**
    * Multiplies by density, the reverse of pxToDp: 10 at density 3 gives 30 px.
    */
   @Override
   public final float toPx(float $this$toPx) {
      return this.drawScope.getDensity() * $this$toPx;
   }
}
