/*
 * Lists workout guides, each with a title, bulleted description lines and an optional demo image
 * from the app assets. onCreate sets the layout and calls setupList, which gets a
 * WorkoutDataLoader for the KEY extra, loads the guides and hands them to a single-column
 * GuideAdapter. The adapter keeps its own list and binds one ProductInfo per row, and its view
 * holder keeps the three views of guide_item_layout so each bind does not look them up again.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GuideWorkout extends AppCompatActivity {

	GuideAdapter adapter;
	AppPreferences preferences;
	WorkoutDataLoader repository;
	List<ProductInfo> guides;
	RecyclerView recyclerView;

	private void setupList() {
		// getInstance gets this activity and the KEY string extra, which is null when the intent
		// carries none.
		repository = WorkoutDataLoader.getInstance(this, this.getIntent().getStringExtra("KEY"));
		preferences = new AppPreferences(this);
		guides = repository.loadGuides();
		recyclerView = findViewById(R.id.rc_guide);
		adapter = new GuideAdapter();
		// A grid of one column lays the rows out like a vertical list.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		recyclerView.setAdapter(adapter);
		adapter.setItems(guides);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// A stored value longer than two characters is cut to its first two; an empty or shorter
		// value falls back to the device language.
		String lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
		if (!lang.isEmpty() && lang.length() > 2)
			lang = lang.substring(0, 2);
		else
			lang = Locale.getDefault().getLanguage();
		super.attachBaseContext(LanguageHelper.setLanguage(newBase, lang));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_workout);
		setupList();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns to the previous screen through onBackPressed.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
		/**
		 * The adapter's own list; setItems copies entries into it, so later changes to the
		 * caller's list are not seen until setItems runs again.
		 */
		List<ProductInfo> items = new ArrayList<>();

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(GuideViewHolder holder, int position) {
			ProductInfo info = items.get(position);
			// An empty image name means there is no demo image, so the image view is hidden.
			if (info.image.isEmpty()) {
				holder.demoImage.setVisibility(View.GONE);
			} else {
				// Visibility is set both ways because holders are reused; without this a row with
				// an image could stay hidden after binding one without.
				holder.demoImage.setVisibility(View.VISIBLE);
			}
			holder.titleText.setText(info.title);
			// The image is a file name under the assets "demo" folder, so "a.gif" loads
			// demo/a.gif.
			Glide.with(getApplicationContext())
					.load(Uri.parse("file:///android_asset/demo/" + info.image))
					.into(holder.demoImage);
			// The description starts empty, so a guide with no lines shows an empty text.
			String description = "";
			// Each line becomes " * line" plus a newline, so ["Core", "Legs"] gives " * Core\n *
			// Legs\n".
			for (String s : info.descriptions) {
				description = description + " * " + s + "\n";
			}
			holder.descriptionText.setText(description);
		}

		public void setItems(List<ProductInfo> items) {
			// Clearing first makes each call a full replacement, and notifyDataSetChanged then
			// rebinds every row.
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null parent means the row's layout parameters come from the
			// RecyclerView's layout manager rather than from its root's layout_ attributes.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_item_layout, null);
			return new GuideViewHolder(v);
		}

		class GuideViewHolder extends RecyclerView.ViewHolder {
			TextView titleText;
			TextView descriptionText;
			ImageView demoImage;

			public GuideViewHolder(View itemView) {
				super(itemView);
				titleText = itemView.findViewById(R.id.txt_guide_title);
				descriptionText = itemView.findViewById(R.id.txt_guide_description);
				demoImage = itemView.findViewById(R.id.img_guide_demo);
			}
		}
	}
}
