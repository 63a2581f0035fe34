/*
 * Lets the user pick a device from the node list cached in DataRepository and returns it to the
 * caller as an activity result. initViews takes the node whose parentId is null as the root, wraps
 * it in a TreeNodeViewHolder.TreeNodeValue and adds the view built from it to mContentLayout.
 * Child items are not built up front; the callback registered for expansion creates them from the
 * same cached list each time it runs. Item clicks go through nodeClickListener to listener, which
 * initViews sets to resultListener as its last step; that builds a TreeNodeModel, sets RESULT_OK
 * and finishes.
 */
package com.raldarix.cloudenergy.ui.repairOrder.addOrder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.TreeNodeModel;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.main.TreeNodeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceActivity extends AppBaseActivity {

    /**
     * The result arrives in the calling activity's onActivityResult with this code;
     * AddOrderActivity uses 1002.
     */
    public static void start(Activity activity, int code){
        Intent intent = new Intent();
        intent.setClass(activity, ChooseDeviceActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    public ChooseDeviceActivity() {
        super(R.layout.activity_choose_device);
    }

    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;

    /**
     * Precondition: the cached list must contain a node with a null parentId, or the root value
     * built in initViews fails; if several qualify, the last one in the list is used.
     */
    private TreeNodeModel rootNode;

    public void setListener(NodeListener listener){
        this.listener = listener;
    }

    /**
     * The click path only acts through onNodeClickWithHandle; onNodeClick does nothing beyond
     * casting its value.
     */
    public interface NodeListener {
        void onNodeClick(com.unnamed.b.atv.b.a node, Object value);
        void onNodeClickWithHandle(com.unnamed.b.atv.b.a node, Object value,
                                   NodeListener.NodeHandle handle);
        public static interface NodeHandle{

        }
    }

    /**
     * An empty marker passed to onNodeClickWithHandle in place of the handle received by
     * nodeClickListener.
     */
    private NodeListener.NodeHandle nodeHandle = new NodeListener.NodeHandle(){

    };

    private NodeListener listener;
    private com.unnamed.b.atv.b.a.b.a_2 selectedHandle;
    /**
     * Keeps the received handle in selectedHandle, then forwards the click with nodeHandle, and
     * only if a listener has been set.
     */
    private com.unnamed.b.atv.b.a.b nodeClickListener = new com.unnamed.b.atv.b.a.b() {
        @Override
        public void a(com.unnamed.b.atv.b.a node, Object value, com.unnamed.b.atv.b.a.b.a_2 handle) {
            selectedHandle = handle;
            if(listener != null)
                listener.onNodeClickWithHandle(node, value, nodeHandle);
        }
    };
    private NodeListener resultListener = new NodeListener() {
        @Override
        public void onNodeClick(com.unnamed.b.atv.b.a node, Object value) {
            TreeNodeViewHolder.TreeNodeValue nodeValue = (TreeNodeViewHolder.TreeNodeValue) value;
        }

        @Override
        public void onNodeClickWithHandle(com.unnamed.b.atv.b.a node, Object value, NodeHandle handle) {
            // The returned currentId is the node's display id, not its currentId; the position
            // extra is copied from the launching intent, so with start() it is 0.
            TreeNodeViewHolder.TreeNodeValue nodeValue = (TreeNodeViewHolder.TreeNodeValue) value;
            Intent intent = new Intent();
            TreeNodeModel model = new TreeNodeModel();
            model.setCurrentId(nodeValue.getNode().getDisplayId());
            model.setDisplayName(nodeValue.getName());

            intent.putExtra("intent_extra_object", model);
            intent.putExtra("intent_extra_position", ChooseDeviceActivity.this.getIntent().getIntExtra("intent_extra_position", 0));
            ChooseDeviceActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
    };
    @Override
    public void initViews() {
        // Binding must happen here because mContentLayout is used below.
        ButterKnife.bind(this);
        initTitleBar("选择设备");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final com.unnamed.b.atv.b.a root = com.unnamed.b.atv.b.a.a();

        // This is the list saved by AddOrderActivity.loadDeviceTree; the expansion callback
        // captures the same list object.
        final List<TreeNodeModel> nodes = DataRepository.getInstance().getTreeNodes();
        for (TreeNodeModel model : nodes) {
            if (model.getParentId() == null) {
                rootNode = model;
            }
        }

        // The root's type string is fixed at 40012, while child items use their own displayType
        // converted to a string.
        TreeNodeViewHolder.TreeNodeValue rootValue = new TreeNodeViewHolder.TreeNodeValue(rootNode.getDisplayName(), rootNode.getCurrentId(),
                "40012", rootNode);
        com.unnamed.b.atv.b.a rootItem = new com.unnamed.b.atv.b.a(rootValue);
        rootItem.a(nodeClickListener);
        rootItem.c(true);
        rootItem.b(true);
        root.a(rootItem);

        com.unnamed.b.atv.view.a treeView = new com.unnamed.b.atv.view.a(this, root);
        treeView.a(R.style.TreeNodeStyleCustom);
        treeView.b(false);
        treeView.a(new com.unnamed.b.atv.b.a.e() {
            @Override
            public void a(com.unnamed.b.atv.b.a node, Object value) {
                if (listener != null)
                    listener.onNodeClick(node, value);
            }
        });

        // Children are built lazily from the cached node list when a node is expanded.
        treeView.a(new com.unnamed.b.atv.view.a.a_2() {
            @Override
            public void a(com.unnamed.b.atv.b.a parent, com.unnamed.b.atv.view.a.a_2.a_3 handle) {
                TreeNodeViewHolder.TreeNodeValue object = (TreeNodeViewHolder.TreeNodeValue)parent.e();

                List<com.unnamed.b.atv.b.a> nodeList = new ArrayList<>();
                for (TreeNodeModel model : nodes) {
                    // Example: a parent whose id is S1 gets one item for each cached node with
                    // parentId S1, in list order; a parent with an empty id gets no children.
                    if (!TextUtils.isEmpty(object.getId()) && object.getId().equals(model.getParentId())) {
                        TreeNodeViewHolder.TreeNodeValue value = new TreeNodeViewHolder.TreeNodeValue(model.getDisplayName(), model.getCurrentId(), String.valueOf(model.getDisplayType()), model);
                        com.unnamed.b.atv.b.a item = new com.unnamed.b.atv.b.a(value);
                        item.a(nodeClickListener);
                        if(model.getDisplayType() == 40001){
                            item.b(true);
                        } else {
                            item.b(false);
                        }
                        nodeList.add(item);
                    }
                }
                handle.a(parent, nodeList);
            }
        });
        treeView.a(false);
        treeView.a(TreeNodeViewHolder.class);
        mContentLayout.addView(treeView.a());
        // The listener is set after the tree is attached; until then nodeClickListener forwards
        // nothing.
        setListener(resultListener);
    }
}
