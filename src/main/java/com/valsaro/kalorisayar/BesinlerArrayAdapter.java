/*
 * Builds each list row from a name and a bitmap taken at the same position in two parallel lists,
 * inflating the besinlerimage layout for every row.
 */
package com.valsaro.kalorisayar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BesinlerArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private ArrayList<String> values = new ArrayList<String>();
	private ArrayList<Bitmap> bms = new ArrayList<Bitmap>();

	public BesinlerArrayAdapter(Context context, ArrayList<String> values,
			ArrayList<Bitmap> bm) {

		// The same values list backs ArrayAdapter, so the row count follows its size.
		super(context, R.layout.besinlerimage, values);
		this.context = context;
		this.values = values;
		this.bms = bm;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater
				.inflate(R.layout.besinlerimage, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
		textView.setText(values.get(position));

		
		 System.out.println(values.get(position));


		// bms is indexed by the same position as values, so it must hold at least as many bitmaps
		// as there are names or this throws IndexOutOfBoundsException.
		imageView.setImageBitmap(bms.get(position));

		
		return rowView;

	}
}
