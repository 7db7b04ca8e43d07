/*
 * Shows saved addresses in a RecyclerView whose rows have a swipe action area, and forwards row
 * actions to an AddressLitener. The adapter keeps its own list; refreshData replaces its contents,
 * addData appends to them, and both redraw every row. Binding a row builds the address text from
 * province, city and region names looked up through AreaUtils, then stores the row position as the
 * tag of each action view. addClick turns clicks into a throttled stream that reads the tag back,
 * fetches the bean at that position and calls the matching listener method.
 */
package com.draberia.shop.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.utils.AreaUtils;
import com.draberia.shop.widget.swipviewabout.Extension;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecAdapter extends RecyclerView.Adapter<RecAdapter.RecViewholder> {
    private static final String TAG = "RecAdapter";
    private Context context;
    private LayoutInflater layoutInflater;
    private AddressLitener litener;
    /**
     * refreshData and addData copy elements into this list rather than keeping the caller's list.
     * Later changes to the caller's list do not show until they are passed in again.
     */
    private List<MyAddressBean> list = new ArrayList<>();


    public RecAdapter(Context context, AddressLitener litener) {
        this.litener = litener;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.layout_item_twotype, parent, false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecViewholder holder, int position) {
        MyAddressBean myAddressBean = list.get(position);
        DBLog.i(TAG,"myAddressBean:"+myAddressBean.toString());
        holder.tvName.setText(myAddressBean.getName());
        holder.tvPhoneNum.setText(myAddressBean.getPhone());
        // Each area code is resolved to a node, and the node names are joined with no separator.
        // For example, the province, city and region names are followed directly by the detail
        // address.
        TreeNode provinceTreeNode = AreaUtils.getInstance(context).getAddressBean(myAddressBean.getProvince());
        TreeNode cityTreeNode = AreaUtils.getInstance(context).getAddressBean(myAddressBean.getCity());
        TreeNode regionTreeNode = AreaUtils.getInstance(context).getAddressBean(myAddressBean.getRegion());
        holder.tvAddress.setText(provinceTreeNode.getDname() + cityTreeNode.getDname() + regionTreeNode.getDname() + myAddressBean.getDetailAddress());
        DBLog.i(TAG,"isDefaultAddress:"+myAddressBean.getIsDefaultAddress() );
        // Only 0 hides the default icon and only 1 shows it. Any other value leaves the visibility
        // the recycled row already had.
        if (myAddressBean.getIsDefaultAddress() == 0){
            holder.ivDefault.setVisibility(View.GONE);

        }else if (1== myAddressBean.getIsDefaultAddress()){
            holder.ivDefault.setVisibility(View.VISIBLE);
        }
        // The row position is stored as each action view's tag, so the click handler can find the
        // bean later. The tag holds the position as it was at bind time.
        holder.ibtnEdit.setTag(position);
        holder.tvDefault.setTag(position);
        holder.tvDelete.setTag(position);
        holder.slideItem.setTag(position);
        addClick(holder.ibtnEdit);
        addClick(holder.tvDefault);
        addClick(holder.tvDelete);
        addClick(holder.slideItem);
    }

    protected void addClick(View view) {
        // throttleFirst passes the first click and drops further clicks on the same view for the
        // next 1000 ms, so a double tap triggers one action. The map hands the clicked view itself
        // to the consumer.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {//这里会把所有点击扔给下面的accept

                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Dispatch is by view id, and ids other than these four do nothing. delete
                // receives only the bean's id; the other callbacks receive the whole bean.
                switch (view.getId()) {
                    case R.id.ibtn_edit:
                        int position1 = (int) view.getTag();
                        litener.edit(list.get(position1));
                        break;
                    case R.id.tv_default:
                        int position2 = (int) view.getTag();
                        litener.setDefault(list.get(position2));
                        break;
                    case R.id.tv_delete:
                        int position3 = (int) view.getTag();
                        litener.delete(list.get(position3).getId());
                        break;
                    case R.id.slideItem:
                        int position4 = (int) view.getTag();
                        litener.check(list.get(position4));
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest. For example, at density
     * 1.5, 10.3 dp gives (int)(15.45 + 0.5) = 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 数据集合，刷新数据
     */
    public void refreshData(List<MyAddressBean> data) {
        list.clear();
        // The list is cleared first, so null or empty data leaves the adapter with no rows.
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加到数据集中，加载更多数据
     */
    public void addData(List<MyAddressBean> data) {
        // Null or empty data appends nothing but still triggers a full redraw.
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. Through Extension, it also reports how wide the swipe action area is.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements Extension {

        @BindView(R.id.iv_default)
        ImageView ivDefault;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone_num)
        TextView tvPhoneNum;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ibtn_edit)
        ImageButton ibtnEdit;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.textView)
        LinearLayout textView;
        @BindView(R.id.slide)
        LinearLayout slide;
        @BindView(R.id.slideItem)
        public RelativeLayout slideItem;

        public RecViewholder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they are null until this returns.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public float getActionWidth() {
            // Returns 150 dp converted with the adapter's context. For example, at density 3.0
            // this is (int)(450 + 0.5) = 450 px.
            return dip2px(context, 150);
        }
    }

    /**
     * Callbacks for the four row actions, each reached through a click on its tagged view.
     */
    public interface AddressLitener {
        void edit(MyAddressBean myAddressBean);

        void setDefault(MyAddressBean myAddressBean);

        void delete(String id);

        void check(MyAddressBean myAddressBean);
    }

}
