// Stand-in for a modified AndroidTreeView (com.unnamed.b.atv), written from this project's callers, under the
// obfuscated names they call: the tree view. It shows the root's children as rows made by the node view holder
// class, each with an indented (container style) box of its children; expanding a node with no children asks the
// lazy loader for them; selecting a node (in selection mode) tells the node listener.
package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    private final Context context;
    private final com.unnamed.b.atv.b.a root;
    private int containerStyle;
    private boolean animation;
    private boolean autoToggle;
    private boolean selectionMode;
    private com.unnamed.b.atv.b.a.e nodeListener;
    private a.a_2 loader;
    private Class<? extends com.unnamed.b.atv.b.a.a_2> holderClass;
    private final Map<com.unnamed.b.atv.b.a, Row> rows = new HashMap<>();
    private ScrollView view;
    private LinearLayout rootBox;

    private static final class Row {
        com.unnamed.b.atv.b.a.a_2<?> holder;
        LinearLayout childBox;
    }

    /** Lazy child loader: called when a node without children is expanded. */
    public interface a_2 {
        void a(com.unnamed.b.atv.b.a parent, a_3 callback);

        interface a_3 {
            void a(com.unnamed.b.atv.b.a parent, List<com.unnamed.b.atv.b.a> children);
        }
    }

    public a(Context context, com.unnamed.b.atv.b.a root) {
        this.context = context;
        this.root = root;
    }

    /** Style of the box that holds a node's children (its padding indents them). */
    public void a(int containerStyle) {
        this.containerStyle = containerStyle;
    }

    /** Animated expand/collapse flag (kept; rows show and hide at once). */
    public void a(boolean animation) {
        this.animation = animation;
    }

    /** Auto toggle: a tap on a row outside the holder's own clickable views expands or collapses it. */
    public void b(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    /** Selection mode; selecting nodes only works while it is on. */
    public void c(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) b();
    }

    public void a(com.unnamed.b.atv.b.a.e listener) {
        this.nodeListener = listener;
    }

    public void a(a.a_2 loader) {
        this.loader = loader;
    }

    public void a(Class<? extends com.unnamed.b.atv.b.a.a_2> holderClass) {
        this.holderClass = holderClass;
    }

    /** The tree's view (made on the first call). */
    public View a() {
        if (view == null) {
            view = new ScrollView(context);
            rootBox = new LinearLayout(context);
            rootBox.setOrientation(LinearLayout.VERTICAL);
            view.addView(rootBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            showChildren(root, rootBox);
        }
        return view;
    }

    /** Deselects every node. */
    public void b() {
        deselect(root);
    }

    private void deselect(com.unnamed.b.atv.b.a node) {
        for (com.unnamed.b.atv.b.a child : node.getChildren()) {
            if (child.g()) select(child, false);
            deselect(child);
        }
    }

    /** Selects or deselects a node (selection mode only); a newly selected node goes to the node listener. */
    public void c(com.unnamed.b.atv.b.a node, boolean selected) {
        if (!selectionMode) return;
        select(node, selected);
        if (selected && nodeListener != null) nodeListener.a(node, node.e());
    }

    private void select(com.unnamed.b.atv.b.a node, boolean selected) {
        node.setSelected(selected);
        Row row = rows.get(node);
        if (row != null) row.holder.toggleSelected(selected);
    }

    /** Collapses a node (and its subnodes if asked). */
    public void a(com.unnamed.b.atv.b.a node, boolean includeSubnodes) {
        node.c(false);
        Row row = rows.get(node);
        if (row != null) row.childBox.setVisibility(View.GONE);
        if (includeSubnodes) {
            for (com.unnamed.b.atv.b.a child : node.getChildren()) a(child, true);
        }
    }

    /** Expands a node (and its subnodes if asked), loading its children first if it has none. */
    public void b(final com.unnamed.b.atv.b.a node, final boolean includeSubnodes) {
        node.c(true);
        if (loader != null && node.getChildren().isEmpty()) {
            loader.a(node, new a_2.a_3() {
                @Override
                public void a(com.unnamed.b.atv.b.a parent, List<com.unnamed.b.atv.b.a> children) {
                    parent.getChildren().clear();
                    for (com.unnamed.b.atv.b.a child : children) parent.a(child);
                    showExpanded(parent, includeSubnodes);
                }
            });
        } else {
            showExpanded(node, includeSubnodes);
        }
    }

    private void showExpanded(com.unnamed.b.atv.b.a node, boolean includeSubnodes) {
        Row row = rows.get(node);
        if (row != null && node.f()) {
            showChildren(node, row.childBox);
            row.childBox.setVisibility(View.VISIBLE);
        }
        if (includeSubnodes) {
            for (com.unnamed.b.atv.b.a child : node.getChildren()) b(child, true);
        }
    }

    private void showChildren(com.unnamed.b.atv.b.a node, LinearLayout box) {
        box.removeAllViews();
        for (com.unnamed.b.atv.b.a child : node.getChildren()) addRow(child, box);
    }

    private void addRow(final com.unnamed.b.atv.b.a node, LinearLayout box) {
        Row row = new Row();
        try {
            row.holder = holderClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make node view holder " + holderClass, e);
        }
        row.holder.bind(this, node);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        View nodeView = row.holder.getView();
        nodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoToggle) return;
                if (node.f()) a(node, false);
                else b(node, false);
            }
        });
        wrapper.addView(nodeView);
        row.childBox = containerStyle != 0 ? new LinearLayout(context, null, 0, containerStyle) : new LinearLayout(context);
        row.childBox.setOrientation(LinearLayout.VERTICAL);
        row.childBox.setVisibility(View.GONE);
        wrapper.addView(row.childBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(wrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rows.put(node, row);
        if (node.f()) b(node, false);
    }
}
