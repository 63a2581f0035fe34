/*
 * Builds and updates one tree row, an icon text and a label text inflated from tree_node, and
 * TreeSelectPopup creates the TreeNodeValue objects that feed these rows. A tap on the label runs
 * the selection path, either at once or through a listener taken from b_3.h() that answers through
 * selectionListener. A tap on the icon picks one of two tree-view calls by b_3.f() and swaps the
 * glyph. toggleSelected recolours both texts for the selected or unselected state.
 */
package com.raldarix.cloudenergy.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.TreeNodeModel;

import java.util.Map;

public class TreeNodeViewHolder extends com.unnamed.b.atv.b.a.a_2<TreeNodeViewHolder.TreeNodeValue> implements View.OnClickListener {
    private TextView iconView;
    private TextView labelView;
    private TreeNodeValue value;
    //专门为该popupwindow处理的自定义监听
    private com.unnamed.b.atv.b.a.b.a_2 selectionListener = new com.unnamed.b.atv.b.a.b.a_2() {
        @Override
        public void a(boolean selected) {
            // Only a true answer runs the same steps as the direct branch of selectNode; false
            // leaves the row unchanged.
            if (selected) {
                a_4.c(true);
                if (!b_3.g()) {
                    getTreeView().b();
                    getTreeView().c(b_3, !b_3.g());
                }
            }
        }
    };

    public static class TreeNodeValue {
        private String name;
        private TreeNodeModel node;
        private String id;
        private String type;
        private Map extras;

        /**
         * A value built with this constructor keeps name and node null, so its row shows an empty
         * label.
         */
        public TreeNodeValue(String id, String type) {
            this.id = id;
            this.type = type;
        }


        public TreeNodeValue(String name, String id, String type, TreeNodeModel node) {
            this.name = name;
            this.id = id;
            this.node = node;
            this.type = type;
        }

        public TreeNodeModel getNode() {
            return node;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public Map getExtras() {
            return extras;
        }

    }


    public TreeNodeViewHolder(Context context) {
        super(context);
    }

    /**
     * The holder keeps the last value it was given in its value field, and its icon and label fields point
     * at the most recently created row.
     */
    @Override
    public View createNodeView(com.unnamed.b.atv.b.a node, TreeNodeValue value) {
        this.value = value;
        final LayoutInflater inflater = LayoutInflater.from(d);
        // Inflated without a parent, so the layout's root params are dropped; the explicit
        // RelativeLayout params supply full width and content height instead.
        final View view = inflater.inflate(R.layout.tree_node, null, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        labelView = (TextView) view.findViewById(R.id.tree_text);
        labelView.setText(value.name);
        labelView.setOnClickListener(this);

        iconView = (TextView) view.findViewById(R.id.tree_icon);
        iconView.setOnClickListener(this);

        // The first glyph is chosen by b_3.f(), the same test that toggleExpand and toggleSelected
        // use.
        if (b_3.f()) {
            iconView.setText(R.string.ic_check_expand);
        } else {
            iconView.setText(R.string.ic_check_collapse);

        }

        // Runs after iconView and labelView are assigned, so both views exist when toggleSelected
        // colours them.
        toggleSelected(b_3.g());
        com.zhy.autolayout.utils.AutoUtils.auto(labelView);
        com.zhy.autolayout.utils.AutoUtils.auto(iconView);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tree_text) {
            selectNode();
        } else if (id == R.id.tree_icon) { //点击箭头
            toggleExpand();
        }
    }

    private void toggleExpand() {
        if (b_3.f()) {
            getTreeView().a(b_3, false);
            iconView.setText(R.string.ic_check_collapse);
        } else {
            getTreeView().b(b_3, false);
            iconView.setText(R.string.ic_check_expand);
        }
    }

    private void selectNode() {
        // With a listener, the row only hands over b_3, its value from b_3.e() and
        // selectionListener, and the outcome waits for that answer; without one, the steps run
        // here at once.
        com.unnamed.b.atv.b.a.b listener = b_3.h();
        if (listener != null) {
            listener.a(b_3, b_3.e(), selectionListener);
        } else {
            a_4.c(true);
            // The two tree-view calls run only when b_3.g() is false, so a tap on a row for which
            // it is already true changes nothing in the tree.
            if (!b_3.g()) {
                getTreeView().b();
                getTreeView().c(b_3, !b_3.g());
            }
        }
    }

    @Override
    public void toggleSelected(boolean selected) {
        // The unselected path restores both colours and puts back the expand or collapse glyph by
        // b_3.f(); the null check covers calls that arrive before createNodeView has set iconView.
        if (!selected) {
            if (iconView != null) {
                iconView.setTextColor(Color.parseColor("#E5EDFB"));
                labelView.setTextColor(Color.parseColor("#62799D"));
                if (b_3.f()) iconView.setText(R.string.ic_check_expand);
                else iconView.setText(R.string.ic_check_collapse);
            }
        } else {
            // A selected row shows the checked glyph in place of the expand or collapse glyph.
            iconView.setText(R.string.ic_check_checked);
            iconView.setTextColor(Color.parseColor("#3FC4FF"));
            labelView.setTextColor(Color.parseColor("#0099DD"));
        }
    }
}
