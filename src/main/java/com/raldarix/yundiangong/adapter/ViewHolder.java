/*
 * Holds the many text and image views of one row layout, and ButterKnife binds them from the view
 * passed to the constructor. Each annotated field takes the view with its id, so the layout must
 * contain every one of them with the matching view type.
 */
package com.raldarix.yundiangong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;

/**
 * A top-level, package-private class, separate from the ViewHolder classes nested inside the
 * adapters of this package.
 */
class ViewHolder {
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvTVA)
    TextView tvTVA;
    @BindView(R.id.tvVVA)
    TextView tvVVA;
    @BindView(R.id.tvIIA)
    TextView tvIIA;
    @BindView(R.id.tvTIA)
    TextView tvTIA;
    @BindView(R.id.tvVIB)
    TextView tvVIB;
    @BindView(R.id.tvTIB)
    TextView tvTIB;
    @BindView(R.id.tvVIC)
    TextView tvVIC;
    @BindView(R.id.tvTIC)
    TextView tvTIC;
    @BindView(R.id.tvPA)
    TextView tvPA;
    @BindView(R.id.tvTPA)
    TextView tvTPA;
    @BindView(R.id.tvTPB)
    TextView tvTPB;
    @BindView(R.id.tvVPC)
    TextView tvVPC;
    @BindView(R.id.tvTPC)
    TextView tvTPC;
    @BindView(R.id.tvFC)
    TextView tvFC;
    @BindView(R.id.tvTFC)
    TextView tvTFC;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.imgSVA)
    ImageView imgSVA;
    /**
     * The field name vvc differs from its id VVC only by case, and the binding goes by the id.
     */
    @BindView(R.id.VVC)
    TextView vvc;
    @BindView(R.id.tvTVB)
    TextView tvTVB;
    @BindView(R.id.tvVVB)
    TextView tvVVB;
    @BindView(R.id.imgSVB)
    ImageView imgSVB;
    @BindView(R.id.imgSVC)
    ImageView imgSVC;
    @BindView(R.id.tvTVC)
    TextView tvTVC;
    @BindView(R.id.imgSIA)
    ImageView imgSIA;
    @BindView(R.id.imgSIB)
    ImageView imgSIB;
    @BindView(R.id.imgSIC)
    ImageView imgSIC;
    @BindView(R.id.imgSPA)
    ImageView imgSPA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.imgSPB)
    ImageView imgSPB;
    @BindView(R.id.imgSPC)
    ImageView imgSPC;
    @BindView(R.id.imgSFC)
    ImageView imgSFC;

    /**
     * All the fields are filled in this single bind call, and no other code in this class sets
     * them.
     */
    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
