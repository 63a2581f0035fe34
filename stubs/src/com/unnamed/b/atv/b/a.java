// Stand-in for a modified AndroidTreeView (com.unnamed.b.atv), written from this project's callers, under the
// obfuscated names they call: the tree node (value, children, expanded/selected/selectable state, a click listener
// that is handed a selection callback), with its nested listener types and the node view holder base class.
package com.unnamed.b.atv.b;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final Object value;
    private final List<a> children = new ArrayList<>();
    private b clickListener;
    private boolean selectable = true;
    private boolean expanded;
    private boolean selected;

    public a(Object value) {
        this.value = value;
    }

    /** A new (hidden) root node. */
    public static a a() {
        return new a(null);
    }

    /** Adds a child node. */
    public a a(a child) {
        children.add(child);
        return this;
    }

    /** Sets the click listener that decides, through its callback, whether the node gets selected. */
    public a a(b listener) {
        clickListener = listener;
        return this;
    }

    public b h() {
        return clickListener;
    }

    /** Selectable flag (kept; only type-40001 nodes are marked so by the callers). */
    public void b(boolean selectable) {
        this.selectable = selectable;
    }

    /** Expanded flag: an expanded node shows its children when the tree view is built. */
    public void c(boolean expanded) {
        this.expanded = expanded;
    }

    public Object e() {
        return value;
    }

    public boolean f() {
        return expanded;
    }

    public boolean g() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The live list of children (the tree view fills it from its lazy loader). */
    public List<a> getChildren() {
        return children;
    }

    /** Click listener of a node; callback.a(true) tells the holder to select the node. */
    public interface b {
        void a(a node, Object value, a_2 callback);

        interface a_2 {
            void a(boolean selected);
        }
    }

    /** The tree view's listener for a node that becomes selected. */
    public interface e {
        void a(a node, Object value);
    }

    /** Makes the row view of one node; the tree view makes one holder per node shown. */
    public abstract static class a_2<E> {
        protected com.unnamed.b.atv.view.a a_4;
        protected a b_3;
        protected Context d;
        private View view;

        public a_2(Context context) {
            this.d = context;
        }

        public com.unnamed.b.atv.view.a getTreeView() {
            return a_4;
        }

        public abstract View createNodeView(a node, E value);

        /** Shows the node's selected state. */
        public void toggleSelected(boolean selected) {
        }

        /** Called by the tree view before getView. */
        public void bind(com.unnamed.b.atv.view.a treeView, a node) {
            this.a_4 = treeView;
            this.b_3 = node;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            if (view == null) view = createNodeView(b_3, (E) b_3.e());
            return view;
        }
    }
}
