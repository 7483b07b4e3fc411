/*
 * Wraps a Compose Composer and forwards group, node, remember and change-tracking calls to it.
 * Each group or node start pushes its kind onto a small stack, and end pops that kind to choose
 * which real end call to make. Starts and ends must therefore pair in nesting order. The
 * short-named methods at the bottom are aliases for the named ones.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * The composer the screens are written against. It hands every call on to the real Compose
 * composer and copies inserting and the compound key into the public fields after each call that
 * opens or closes a group or node.
 */
public final class UiComposer {
    private static final byte RESTART = 0;
    private static final byte REPLACE = 1;
    private static final byte REPLACEABLE = 2;
    private static final byte NODE = 3;

    public final Composer real;
    /**
     * O and inserting always receive the same value; P, compoundKeyHash, compoundKey and
     * currentKey all hold the compound key hash.
     */
    public boolean O;
    public boolean inserting;
    public int P;
    public int compoundKeyHash;
    public int compoundKey;
    public int currentKey;
    /**
     * Kinds of the open groups, innermost last. The array starts at 16 and doubles when full, so
     * the 17th open group grows it to 32.
     */
    private byte[] opened = new byte[16];
    private int depth;

    public UiComposer(Composer real) {
        this.real = real;
        // Fills the public fields before the first call, so they hold real values from the start.
        sync();
    }

    private void sync() {
        boolean inserting = real.getInserting();
        int key = real.getCompoundKeyHash();
        this.O = inserting;
        this.inserting = inserting;
        this.P = key;
        this.compoundKeyHash = key;
        this.compoundKey = key;
        this.currentKey = key;
    }

    private void open(byte kind) {
        if (depth == opened.length) {
            opened = java.util.Arrays.copyOf(opened, depth * 2);
        }
        opened[depth++] = kind;
        sync();
    }

    private byte close() {
        // An end with nothing open reads as REPLACE, so it ends a replace group.
        return depth == 0 ? REPLACE : opened[--depth];
    }

    public final void startRestartGroup(int key) {
        real.startRestartGroup(key);
        open(RESTART);
    }

    public final ScopeUpdate endRestartGroup() {
        // The popped kind is discarded, since a restart group always ends through the real
        // endRestartGroup.
        close();
        ScopeUpdateScope scope = real.endRestartGroup();
        sync();
        // When Compose returns no scope, the caller gets null and no ScopeUpdate is built.
        if (scope == null) {
            return null;
        }
        ScopeUpdate holder = new ScopeUpdate();
        // The holder becomes the scope's update block, which Compose calls to restart this group.
        scope.updateScope(holder);
        return holder;
    }

    public final boolean isSkipping() {
        return real.getSkipping();
    }

    public final void skipToGroupEnd() {
        real.skipToGroupEnd();
    }

    public final void startReplaceGroup(int key) {
        real.startReplaceGroup(key);
        open(REPLACE);
    }

    public final void startReplaceableGroup(int key) {
        real.startReplaceableGroup(key);
        open(REPLACEABLE);
    }

    public final void end(boolean isNode) {
        byte kind = close();
        // A node end wins over the popped kind; REPLACEABLE ends a replaceable group, and every
        // other kind ends a replace group.
        if (isNode || kind == NODE) {
            real.endNode();
        } else if (kind == REPLACEABLE) {
            real.endReplaceableGroup();
        } else {
            real.endReplaceGroup();
        }
        sync();
    }

    public final void startReusableNode() {
        real.startReusableNode();
        open(NODE);
    }

    public final void createNode(NodeFactory factory) {
        // Creating or reusing a node pushes nothing; only startReusableNode pushes, and end pops
        // that entry.
        real.createNode(factory);
        sync();
    }

    public final void useNode() {
        real.useNode();
        sync();
    }

    public final LocalValuesMap currentLocalMap() {
        return new LocalValuesMap(real.getCurrentCompositionLocalMap());
    }

    public final Object consume(LocalKey key) {
        return real.consume(key.local);
    }

    public final Object rememberedValue() {
        Object value = real.rememberedValue();
        // Compose's Empty marker is translated to ComposerConstants.EMPTY, the value callers test
        // a fresh slot against.
        return value == Composer.Companion.getEmpty() ? ComposerConstants.EMPTY : value;
    }

    public final void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    public final boolean changed(Object value) {
        return real.changed(value);
    }

    public final boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    public final boolean changedInt(int value) {
        // The primitive changed overloads let Compose compare values without boxing them.
        return real.changed(value);
    }

    public final boolean changedFloat(float value) {
        return real.changed(value);
    }

    public final boolean changedLong(long value) {
        return real.changed(value);
    }

    public final boolean changedBoolean(boolean value) {
        return real.changed(value);
    }

    public final boolean getSkipping() {
        return isSkipping();
    }

    public final void skipToEnd() {
        skipToGroupEnd();
    }

    public final void Q(int key) {
        startReplaceGroup(key);
    }

    public final void startGroup(int key) {
        startReplaceGroup(key);
    }

    public final void p(boolean isNode) {
        end(isNode);
    }

    public final void endGroup(boolean isNode) {
        end(isNode);
    }

    public final void T() {
        startReusableNode();
    }

    public final void startNode() {
        startReusableNode();
    }

    public final void l(NodeFactory factory) {
        createNode(factory);
    }

    public final void c0() {
        useNode();
    }

    public final void reuseNode() {
        useNode();
    }

    public final LocalValuesMap currentLocals() {
        return currentLocalMap();
    }

    public final LocalValuesMap currentCompositionLocalMap() {
        return currentLocalMap();
    }

    public final Object G() {
        return rememberedValue();
    }

    public final void Z(Object value) {
        updateRememberedValue(value);
    }

    public final boolean f(Object value) {
        return changed(value);
    }

    public final boolean h(Object value) {
        return changedInstance(value);
    }

    public final boolean d(int value) {
        return changedInt(value);
    }

    public final boolean c(float value) {
        return changedFloat(value);
    }

    public final boolean e(long value) {
        return changedLong(value);
    }

    public final boolean g(boolean value) {
        return changedBoolean(value);
    }
}
