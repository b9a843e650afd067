/*
 * Row click handler that opens FullViewDataActivity with the adapter's whole file list, a status
 * flag of 1 and the clicked row's position.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;

public class OpenFullViewListener implements View.OnClickListener {
  public final StatusFragment.StatusAdapter adapter;
  
  public final int position;
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.context, FullViewDataActivity.class);
    // Sent as a Serializable extra, since both ArrayList and File are serializable.
    intent.putExtra("ImageDataFile", this.adapter.files);
    intent.putExtra("isStatus", 1);
    // Index into the list passed above; it stays right only while the list is unchanged.
    intent.putExtra("Position", this.position);
    this.adapter.context.startActivity(intent);
  }
  
  public OpenFullViewListener(StatusFragment.StatusAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
