/*
 * Shows a drop-down popup that holds a tree of TreeNodeModel entries from DataRepository; the tree
 * is built on the first call to show and kept for later calls. The root entry carries the fixed
 * "全部" label and stands for a model with no parent, and each node's children are found on demand
 * by matching parent ids. One handler given to the tree view closes the popup and reports a node
 * through onNodeSelected. Node click requests go to onNodeExpandRequest with resultListener, which
 * closes the popup on success and forwards the result to the callback saved for that request.
 */
package com.raldarix.cloudenergy.ui.main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.TreeNodeModel;

import java.util.ArrayList;
import java.util.List;

public class TreeSelectPopup {
    private Context context;


    /**
     * Holds the callback of the latest request that reached clickListener; resultListener answers
     * whichever callback was stored last.
     */
    private com.unnamed.b.atv.b.a.b.a_2 resultCallback; //包装

    private boolean loaded = false;

    public TreeSelectPopup(Context context) {
        this.context = context;
    }

    private PopupWindow popupWindow;
    /**
     * Set in buildTree to the last model whose parent id is null; the root entry is built from it.
     */
    private TreeNodeModel selectedNode; //只是树的根节点记录而已

    /**
     * Receives a node, its value and a callback, in the way TreeNodeViewHolder.selectNode passes
     * its selectionListener; the callback is saved before the listener is asked, so a synchronous
     * answer already finds it, and with no listener set the request is never answered.
     */
    private com.unnamed.b.atv.b.a.b clickListener = new com.unnamed.b.atv.b.a.b() {
        @Override
        public void a(com.unnamed.b.atv.b.a node, Object value, com.unnamed.b.atv.b.a.b.a_2 loadCallback) {
            resultCallback = loadCallback;
            if (listener != null) {
                listener.onNodeExpandRequest(node, value, resultListener);
            }
        }
    };

    private OnNodeSelectListener.OnSelectResultCallback resultListener = new OnNodeSelectListener.OnSelectResultCallback() {
        @Override
        public void onResult(boolean result) {
            // A true result closes the popup before the row's callback runs; false keeps it open.
            if (result) {
                popupWindow.dismiss();
            }
            resultCallback.a(result);
        }
    };

    private void buildTree() {
        com.unnamed.b.atv.b.a root = com.unnamed.b.atv.b.a.a();
        // The model list is read once here, and the children loader below keeps the list object
        // returned at this moment for as long as the popup lives.
        final List<TreeNodeModel> treeNodes = DataRepository.getInstance().getTreeNodes();

        //获取顶层节点
        for (TreeNodeModel node : treeNodes) {
            // If several models have a null parent id, the last one wins; at least one is needed,
            // because the root value below reads selectedNode.
            if (node.getParentId() == null) {
                selectedNode = node;
            }
        }

        // The root uses the fixed label and type string given here, not the model's own display
        // name and type.
        TreeNodeViewHolder.TreeNodeValue value = new TreeNodeViewHolder.TreeNodeValue("全部", selectedNode.getCurrentId(), "40012", selectedNode);
        com.unnamed.b.atv.b.a node = new com.unnamed.b.atv.b.a(value);
        node.a(clickListener);
        node.c(true);
        node.b(true);

        root.a(node);

        final com.unnamed.b.atv.view.a treeView = new com.unnamed.b.atv.view.a(context, root);
        treeView.a(R.style.TreeNodeStyleCustom);
        treeView.b(false);
        treeView.a(new com.unnamed.b.atv.b.a.e() {
                      @Override
                      public void a(com.unnamed.b.atv.b.a node, Object value) {
                          // Closes the popup before reporting, so the listener runs with the popup
                          // already dismissed.
                          popupWindow.dismiss();
                          if (listener != null) {
                              listener.onNodeSelected(node, value);
                          }
                      }
                  }
        );
        com.unnamed.b.atv.view.a.a_2 loadChildrenApplier = new com.unnamed.b.atv.view.a.a_2() {
            @Override
            public void a(com.unnamed.b.atv.b.a parentNode, com.unnamed.b.atv.view.a.a_2.a_3 loadCallback) {
                // Children are the models whose parent id equals this node's id, in list order;
                // for example, a node with id "7" lists every model with parent id "7". An empty
                // id yields no children, and the loader is answered even when the list is empty.
                TreeNodeViewHolder.TreeNodeValue nodeValue = (TreeNodeViewHolder.TreeNodeValue) parentNode.e();
                List<com.unnamed.b.atv.b.a> children = new ArrayList<>();
                for (TreeNodeModel item : treeNodes) {
                    if (!TextUtils.isEmpty(nodeValue.getId()) && (nodeValue.getId().equals(item.getParentId()))) {
                        // Each child takes the model's display name, current id and display type
                        // as a string, and gets clickListener the same way the root does.
                        com.unnamed.b.atv.b.a itemNode = new com.unnamed.b.atv.b.a(new TreeNodeViewHolder.TreeNodeValue(item.getDisplayName(), item.getCurrentId(), String.valueOf(item.getDisplayType()), item));
                        itemNode.a(clickListener);
                        if (item.getDisplayType() == 40001) itemNode.b(true);
                        else itemNode.b(false);
                        children.add(itemNode);
                    }
                }
                loadCallback.a(parentNode, children);
            }
        };
        treeView.a(loadChildrenApplier);
        treeView.a(false);
        treeView.a(TreeNodeViewHolder.class);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The popup spans the full screen width and the screen height less 130 units scaled by
        // AutoUtils.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(
                treeView.a(), width,
                height - com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(130));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white));
    }


    public void show(View locationView) {
        // The tree is built only on the first call; later calls reopen the same popup 40 scaled
        // units below the anchor.
        if (popupWindow == null) buildTree();
        popupWindow.showAsDropDown(locationView, 0, com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(40));
    }

    /**
     * May be set any time before a tap; with no listener, node selections only close the popup.
     */
    public void setSelectListener(OnNodeSelectListener listener) {
        this.listener = listener;
    }

    private OnNodeSelectListener listener;

    public interface OnNodeSelectListener {
        void onNodeSelected(com.unnamed.b.atv.b.a node, Object value);

        void onNodeExpandRequest(com.unnamed.b.atv.b.a node, Object value, OnSelectResultCallback callback);

        interface OnSelectResultCallback {
            void onResult(boolean result);
        }
    }
}
