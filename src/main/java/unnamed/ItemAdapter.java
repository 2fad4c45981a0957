/*
 * Fills list cells from a list of ImageItem rows, each cell showing a label and a bitmap. getView
 * inflates a cell only when no recycled view is offered. It keeps the two child lookups in a
 * ViewHolder stored as the view's tag, so recycled cells skip findViewById. The same list is
 * handed to ArrayAdapter, so the adapter's count and the positions read here agree.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;

import java.util.ArrayList;

public class ItemAdapter extends ArrayAdapter{

    private Context context;
    private int layoutId;
    private ArrayList<ImageItem> items=new ArrayList<ImageItem>();

    public ItemAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> items){
        super(context,layoutResourceId,items);
        this.layoutId=layoutResourceId;
        this.context=context;
        this.items=items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if(convertView == null)
        {

            // context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Passing parent with attachToRoot false applies the layout's own parameters without
            // adding the cell to the list; the list attaches the cell itself.
            convertView = inflater.inflate(layoutId,parent,false);

            holder= new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.imageView = (ImageView) convertView.findViewById(com.valvitix.textonphoto.R.id.image);

            convertView.setTag(holder);
        }
        else
        {
            // For a recycled view, the tag holds the holder set when the view was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        ImageItem item=items.get(position);


        holder.textView.setText(item.getLabel());
        holder.imageView.setImageBitmap(item.getBitmap());
        return convertView;
    }


    static class ViewHolder{

        TextView textView;

        ImageView imageView;

    }


}
