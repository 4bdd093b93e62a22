/*
 * Shows a one-column checklist of shopping items and lets the user switch between a standard and a
 * vegetarian product list. Both lists arrive as arguments through newInstance. The chosen diet and
 * each item's checked state are kept in AppPreferences, so they outlast the fragment.
 * onViewCreated sets the radio buttons and the adapter from the stored diet before attaching the
 * change listener. Each row's checkbox maps to a stored id built from the list's count and the row
 * position.
 */
package com.evrorex.workout.fitness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.ProductList;

public class ShoppingListFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    RecyclerView productList;
    ProductList standardProduct;
    ProductList vegetarianProduct;
    RadioButton standardRadio;
    RadioButton vegetarianRadio;
    AppPreferences progressStore;
    ProductAdapter adapter;

    public ShoppingListFragment() {
        // Required empty public constructor
    }


    public static ShoppingListFragment newInstance(ProductList standardProduct, ProductList vegetarianProduct) {
        ShoppingListFragment fragment = new ShoppingListFragment();
        Bundle args = new Bundle();
        args.putParcelable("STANDARD_PRODUCT", standardProduct);
        args.putParcelable("VEGETARIAN_PRODUCT", vegetarianProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        productList = view.findViewById(R.id.lv_products);
        standardRadio = view.findViewById(R.id.rb_standard);
        vegetarianRadio = view.findViewById(R.id.rb_vegetarian);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The radio buttons are set before their listener is attached, so this initial state
        // writes nothing back to the preferences.
        if(progressStore.isStandardDiet()){
            standardRadio.setChecked(true);
            vegetarianRadio.setChecked(false);
        }else {
            standardRadio.setChecked(false);
            vegetarianRadio.setChecked(true);
        }
        // The adapter gets the argument object itself, while later switches through setProducts
        // give it a copy.
        adapter = new ProductAdapter(progressStore.isStandardDiet()?standardProduct:vegetarianProduct);
        // A span count of 1 lays the rows out in a single column.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 1);
        productList.setLayoutManager(lm);
        productList.setAdapter(adapter);
        standardRadio.setOnCheckedChangeListener(this);
        vegetarianRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            standardProduct = getArguments().getParcelable("STANDARD_PRODUCT");
            vegetarianProduct = getArguments().getParcelable("VEGETARIAN_PRODUCT");
        }
        progressStore = new AppPreferences(getContext());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the standard button is handled. Its checked state picks the standard list and its
        // unchecked state picks the vegetarian one, so the stored diet follows that one button.
        switch (buttonView.getId()){
            case R.id.rb_standard:
                if(isChecked){
                    progressStore.setStandardDiet(true);
                    adapter.setProducts(standardProduct);
                }else {
                    progressStore.setStandardDiet(false);
                    adapter.setProducts(vegetarianProduct);
                }
                break;
        }
    }

    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
        ProductList products;

        ProductAdapter(ProductList products) {
            this.products = products;
        }

        @Override
        public int getItemCount() {
            // Counts the strings of whichever list the adapter currently holds.
            return products.items.size();
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            // The stored key combines the list's count with the row; count 2 and position 5 give
            // 205. Rows of lists with different counts therefore keep separate check states.
            int id = products.count*100+position;
            holder.checkBox.setChecked(progressStore.isShoppingOk(id));
            holder.checkBox.setText(products.items.get(position));
        }

        public void setProducts(ProductList products) {
            // A null list leaves the current one on screen.
            if(products == null) return;
            // Because this is a copy, later changes to the caller's list do not reach the adapter
            // until setProducts is called again.
            this.products = new ProductList(products);
            notifyDataSetChanged();
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the select_reminder_item layout, and the holder looks up its checkbox.
            View view = LayoutInflater.from(ShoppingListFragment.this.getContext()).inflate(R.layout.select_reminder_item, parent, false);
            return new ProductViewHolder(view);
        }

        class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            CheckBox checkBox;

            public ProductViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_select_rm);
                checkBox.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                // A row that is not bound is ignored.
                if(pos == RecyclerView.NO_POSITION) return;
                switch (v.getId()){
                    case R.id.cb_select_rm:
                        int id = products.count*100+pos;
                        // The stored flag is flipped and then read back, so the checkbox shows
                        // what was saved rather than only the tap's own toggle.
                        progressStore.setShoppingOk(id, !progressStore.isShoppingOk(id));
                        checkBox.setChecked(progressStore.isShoppingOk(id));
                        break;
                }
            }
        }
    }
}
