package com.dalvivia.latag.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ixnerio.shepherd.database.v3.Database;

/**
 * The Information tab: the language (English "en" or Chinese "ch") and the user guide.
 */
public class information extends Fragment {
	/**
	 * Language codes in the order of the choices in the dialog.
	 */
	static final String[] LANGUAGES = { "en", "ch" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.settings, container, false);
		v.findViewById(R.id.lang).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] names = { getString(R.string.english), getString(R.string.Chinese) };
				new AlertDialog.Builder(getActivity()).setTitle(R.string.language)
						.setItems(names, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new Database(getActivity()).languageUpdate(LANGUAGES[which]);
								// The app starts again from Home, which applies the language.
								startActivity(new Intent(getActivity(), Home.class)
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
								getActivity().finish();
							}
						}).show();
			}
		});
		v.findViewById(R.id.chocolate_help).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), PageIndicatorActivity.class));
			}
		});
		return v;
	}
}
