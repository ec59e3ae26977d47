// Stand-in for the com.hjq.base library (not served by any registry): only the members this app calls.
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders bind themselves by position and report clicks on the row or
 * on chosen child views to the listeners set here.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {

        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    public interface OnChildLongClickListener {

        void onChildLongClick(RecyclerView recyclerView, View childView, int position);
    }

    private final Context mContext;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();
    private final SparseArray<OnChildLongClickListener> mChildLongClickListeners = new SparseArray<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindListeners();
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public String getString(@StringRes int id) {
        return mContext.getString(id);
    }

    /** The RecyclerView this adapter is attached to, or null while detached. */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Setting this after the adapter is attached works here because every row is bound again. The
     * library's adapter instead throws IllegalStateException when a click listener is set once the
     * adapter is attached to a RecyclerView.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * As with the item listener, the library throws here once the adapter is attached. This stub
     * instead rebinds every row, so the views with the new id get their click listener.
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
        notifyDataSetChanged();
    }

    /**
     * Unlike the library, this does not throw after attachment. It rebinds every row, so the views
     * with this id start reporting long clicks.
     */
    public void setOnChildLongClickListener(@IdRes int id, OnChildLongClickListener listener) {
        mChildLongClickListeners.put(id, listener);
        notifyDataSetChanged();
    }

    /**
     * Holder of one row. Clicks on the row and on the child views with a listener are reported
     * with the row's current position.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        void bindListeners() {
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                View child = itemView.findViewById(mChildClickListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
            for (int i = 0; i < mChildLongClickListeners.size(); i++) {
                View child = itemView.findViewById(mChildLongClickListeners.keyAt(i));
                if (child != null) {
                    child.setOnLongClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            OnChildClickListener childListener = view == itemView ? null : mChildClickListeners.get(view.getId());
            if (childListener != null) {
                childListener.onChildClick(mRecyclerView, view, position);
            } else if (view == itemView && mItemClickListener != null) {
                mItemClickListener.onItemClick(mRecyclerView, view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            OnChildLongClickListener listener = mChildLongClickListeners.get(view.getId());
            if (listener == null) {
                return false;
            }
            listener.onChildLongClick(mRecyclerView, view, getLayoutPosition());
            return true;
        }
    }
}
