package com.ralneno.immofacile_tablet.view;

import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RangeHandler {

  private ArrayList<CompoundButton> list;

  public interface OnRangeListener {
    void onRangeChanged(Integer from, Integer to);
  }

  private OnRangeListener listener;

  private CompoundButton mostLeft = null;
  private CompoundButton mostRight = null;

  private boolean shouldSkip = false;

  public RangeHandler(ArrayList<? extends CompoundButton> list) {
    this.list = new ArrayList<>(list);

    initState();
    init();
  }

  public Integer getMinPosition() {
    return mostLeft != null ? list.indexOf(mostLeft) : null;
  }

  public Integer getMaxPosition() {
    return mostRight != null ? list.indexOf(mostRight) : null;
  }

  public void setRange(int min, int max) {
    shouldSkip = true;

    for(int i = 0; i < list.size(); ++i) {
      list.get(i).setChecked(i >= min && i <= max);
    }

    // bounds are recomputed from the new checked states
    mostLeft = null;
    mostRight = null;
    initState();
    shouldSkip = false;
  }

  public void setAllUnchecked() {
    setRange(-1, -1);
  }

  private void init() {
    for (CompoundButton button : list) {

      RxCompoundButton.checkedChanges(button).skip(1)
        .filter(aBoolean -> !shouldSkip)
        .subscribe(aBoolean -> {
          if (button.isChecked()) {
            if (mostLeft == null) {
              mostLeft = button;
              mostRight = button;
            } else {
              handleNewChecked(button);
            }
          } else {
            if (mostLeft == mostRight) {
              mostLeft = null;
              mostRight = null;
            } else {
              handleNewUnChecked(button);
            }
          }

          notifyOnRangeChanged();

          Observable.fromIterable(list)
            .filter(button1 -> button != button1)
            .subscribe(button1 -> button1.setPressed(false));
        });

      button.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (mostLeft != null) {
            handleNewPressed(button);
          }
        }

        return false;
      });
    }
  }

  private void handleNewPressed(CompoundButton button) {
    int j1 = list.indexOf(button);
    int j2 = list.indexOf(mostLeft);
    int j3 = list.indexOf(mostRight);
    int j4 = (j2 + j3) / 2;

    if (j1 < j2) {
      setPressedRange(j1 + 1, j2 - 1, true);
    } else if (j1 <= j4) {
      setPressedRange(j2, j1 - 1, true);
    } else if (j1 < j3) {
      setPressedRange(j1 + 1, j3, true);
    } else {
      setPressedRange(j3 + 1, j1 - 1, true);
    }
  }

  private void handleNewUnChecked(CompoundButton button) {
    int j1 = list.indexOf(button);
    int j2 = list.indexOf(mostLeft);
    int j3 = list.indexOf(mostRight);
    int j4 = (j2 + j3) / 2;

    if (j1 <= j4) {
      setCheckedRange(j2, j1, false);
      mostLeft = list.get(j1 + 1);
    } else {
      if (j1 <= j4) {
        throw new IllegalStateException("Impossible, can't have new unchecked out of mostLeft and mostRight");
      }
      setCheckedRange(j1, j3, false);

      mostRight = list.get(j1 - 1);
    }
  }

  private void handleNewChecked(CompoundButton button) {
    int j1 = list.indexOf(button);
    int j2 = list.indexOf(mostLeft);
    int j3 = list.indexOf(mostRight);

    if (j1 < j2) {
      setCheckedRange(j1, j2, true);
      mostLeft = button;
    } else if (j1 > j3) {
      setCheckedRange(j2, j1, true);

      mostRight = button;
    } else {
      throw new IllegalStateException("Impossible, can't have new checked between mostLeft and mostRight");
    }
  }

  private void setCheckedRange(int min, int max, boolean v) {
    shouldSkip = true;
    for (int i = min; i <= max; i++) {
      list.get(i).setChecked(v);
    }
    shouldSkip = false;
  }

  private void setPressedRange(int min, int max, boolean v) {
    for (int i = min; i <= max; i++) {
      list.get(i).setPressed(v);
    }
  }

  private void initState() {
    for (CompoundButton button : list) {
      if (mostLeft == null && button.isChecked()) {
        mostLeft = button;
      }
      if (mostLeft != null && button.isChecked()) {
        mostRight = button;
      }
    }

    if (mostRight == null) mostRight = mostLeft;
  }


  protected void notifyOnRangeChanged() {
    if (listener != null) listener.onRangeChanged(getMinPosition(), getMaxPosition());
  }


  public OnRangeListener getListener() {
    return listener;
  }

  public void setListener(OnRangeListener listener) {
    this.listener = listener;
  }
}
