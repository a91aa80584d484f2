/*
 * Lists PDF entities; each row shows a PDF view and an overlay that is visible only in edit mode.
 * Tapping the PDF view emits its entity on listenClicked, and tapping the overlay toggles the
 * entity in the selected list and rebinds that row. Switching edit mode clears the selection, and
 * both remove overloads also drop the removed entity from it.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.view.PdfView;
import com.ralneno.immofacile_tablet.viewmodel.PdfViewModel;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;

public class PdfAdapter extends RecyclerArrayAdapter<PdfAdapter.Holder, PdfEntity> {
  private boolean editMode;

  private ArrayList<PdfEntity> selected = new ArrayList<>();
  private PublishProcessor<PdfEntity> publishClicked = PublishProcessor.create();

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_delete, parent, false));
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    // The entity is kept on the holder so its click handlers act on the item the row currently
    // shows.
    holder.entity = getItem(position);
    holder.editContainer.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
    // Selected rows get the darker overlay and a checked box. Selection is looked up by entity, so
    // it follows the item rather than its position.
    holder.editContainer.setBackgroundResource(isSelected(position) ? R.color.transparent_90 :R.color.transparent_40);
    holder.selectIcon.setImageResource(isSelected(position) ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
    holder.getView().setData(new PdfViewModel(holder.entity));
  }

  private boolean isSelected(int position) {
    return selected.contains(getItem(position));
  }

  @Override
  public boolean remove(PdfEntity item) {
    selected.remove(item);
    return super.remove(item);
  }

  @Override
  public boolean remove(int position) {
    // Drops the entity from the selection before the base removal, while it can still be looked up
    // by position.
    if (getItem(position) != null) selected.remove(getItem(position));
    return super.remove(position);
  }

  public boolean isEditMode() {
    return editMode;
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
    // The selection does not survive a mode change, and every row is rebound to show or hide its
    // overlay.
    selected.clear();
    notifyItemRangeChanged(0, getItemCount());
  }

  public ArrayList<PdfEntity> getSelected() {
    // Returns a copy so callers cannot change the selection.
    return new ArrayList<>(selected);
  }

  public Observable<PdfEntity> listenClicked() {return publishClicked.toObservable();}

  public class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.pdf_view) PdfView pdfView;
    @BindView(R.id.edit_container) public View editContainer;
    @BindView(R.id.select) public ImageView selectIcon;

    public PdfEntity entity;

    public Holder(View itemView) {
      super(itemView);
      // Binds the annotated fields and click methods to the views of this row.
      ButterKnife.bind(this,itemView);
    }

    public PdfView getView() {
      return pdfView;
    }

    @OnClick(R.id.pdf_view)
    public void onOpen() {
      publishClicked.onNext(entity);
    }

    @OnClick(R.id.edit_container)
    public void onEdit() {
      // Toggles membership, then rebinds only this row to update its overlay and check box.
      if (selected.contains(entity)) {
        selected.remove(entity);
      } else {
        selected.add(entity);
      }
      notifyItemChanged(position(entity));
    }
  }
}
