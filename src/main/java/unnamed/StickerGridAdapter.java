/*
 * Supplies grid cells, one for each drawable resource id in imageIds, and each cell shows that
 * image. A cell is inflated only when no recycled view is offered, but the image view is looked up
 * again on every call. getItem and getItemId both return the position itself, so a caller must map
 * it through imageIds to get the resource.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvitix.textonphoto.PickSticker;
import com.valvitix.textonphoto.R;

public class StickerGridAdapter extends BaseAdapter {
	Context context;
	int[] imageIds;
	LayoutInflater inflater = null;

	public StickerGridAdapter(PickSticker context, int[] imageIds) {

		this.context = context;
		this.imageIds = imageIds;

	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the layout parameters on the XML root element are not applied to
			// the new view.
			convertView = inflater.inflate(R.layout.gridimagelist, null);
		}

		// A new holder is made on every call and never stored, so it only names the view found
		// below.
		GridViewHolder holder = new GridViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.imageView1);

		holder.image.setImageResource(imageIds[position]);

		return convertView;
	}

	public class GridViewHolder {
		ImageView image;
	}
}
