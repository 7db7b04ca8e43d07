/*
 * Binds a list of BusinessDetailBean shops to row views showing picture, name, discount label, up
 * to two category tags, address and a formatted distance. Each entry is read back from the base
 * list and cast to BusinessDetailBean per row. Tapping a row puts that shop into a Bundle and
 * opens MapActivity, which needs the adapter's context to be an Activity.
 */
package com.draberia.shop.adapter.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.business.BusinessDetailBean;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.view.MapActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends BaseAdapter<BusinessAdapter.ViewHolder> implements View.OnClickListener {


    private BusinessListener businessListener;

    public BusinessAdapter(Context context, List<BusinessDetailBean> list, BusinessListener businessListener) {
        super(list, context);
        this.businessListener = businessListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_business_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BusinessDetailBean data = (BusinessDetailBean) list.get(position);

        // The stored picture value is appended to a fixed image host, and R.mipmap.image_defualt
        // is passed as the default image.
        GlideUtils.loadImg(context, "https://images.example/" + data.getShopFrontPic(), R.mipmap.image_defualt, holder.businessShopImage);
        holder.businessShopName.setText(data.getName());

        if (StringUtils.isEmpty(data.getDiscountActivitiesName())) {
            // INVISIBLE rather than GONE keeps the label's space, so rows without a discount keep
            // the same layout.
            holder.businessShopHongbao.setVisibility(View.INVISIBLE);
        } else {
            holder.businessShopHongbao.setVisibility(View.VISIBLE);
            holder.businessShopHongbao.setText(data.getDiscountActivitiesName());
        }

        // Non-empty tags are packed in order, so with level2 empty and level3 "X" the list is
        // ["X"], which fills businessTagType2 and leaves businessTagType3 hidden.
        List<String> strings = new ArrayList<>();
        if (!StringUtils.isEmpty(data.getLevel2Type())) {
            strings.add(data.getLevel2Type());
        }

        if (!StringUtils.isEmpty(data.getLevel3Type())) {
            strings.add(data.getLevel3Type());
        }

        // Both tags are hidden first because holders are reused; without this an earlier shop's
        // tag could stay visible.
        holder.businessTagType2.setVisibility(View.INVISIBLE);
        holder.businessTagType3.setVisibility(View.INVISIBLE);
        for (int i = 0; i < strings.size(); i++) {
            switch (i) {
                case 0:
                    holder.businessTagType2.setVisibility(View.VISIBLE);
                    holder.businessTagType2.setText(strings.get(i));
                    break;
                case 1:
                    holder.businessTagType3.setVisibility(View.VISIBLE);
                    holder.businessTagType3.setText(strings.get(i));
                    break;
            }
        }

        holder.businessAddress.setText(data.getAddress());
        // calcDistance yields an empty string for a null distance, leaving the field blank.
        holder.businessShopLocation.setText(calcDistance(data.getDistance()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    // The whole bean goes under key "data", so BusinessDetailBean must remain
                    // Serializable for the opened screen to receive it.
                    bundle.putSerializable("data", data);
                    // The cast needs an Activity context; any exception here is caught and the tap
                    // then opens nothing.
                    ActivityUtil.next((Activity) context, MapActivity.class, bundle);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.business_shop_image)
        ImageView businessShopImage;
        @BindView(R.id.business_shop_name)
        TextView businessShopName;
        @BindView(R.id.business_shop_location)
        TextView businessShopLocation;
        @BindView(R.id.business_shop_hongbao)
        TextView businessShopHongbao;
        @BindView(R.id.business_tag_type_2)
        TextView businessTagType2;
        @BindView(R.id.business_tag_type_3)
        TextView businessTagType3;
        @BindView(R.id.business_address)
        TextView businessAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Formats a distance treated as kilometres. Above 0.1 it is printed as is, so 1.25 gives
     * "1.25km". At or below 0.1 it becomes metres rounded half-up to one decimal: 0.05 times 1000
     * is 50.00, then "50.0m", and exactly 0.1 gives "100.0m".
     */
    private String calcDistance(BigDecimal mDistance) {
        if (mDistance == null) return "";

        if (mDistance.compareTo(new BigDecimal("0.1")) > 0) { // 大于0.1公里
            return mDistance.toPlainString() + "km";

        } else { // 不大于0.1公里
            return mDistance.multiply(new BigDecimal("1000")).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "m";
        }
    }

    public interface BusinessListener {
        void onBusinessClick();
    }
}
