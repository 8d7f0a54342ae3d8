/*
 * Builds a custom dialog for opening a packet. A Builder collects a name text, optional open and
 * close button texts with DialogInterface listeners, and a plain view click listener. create()
 * then inflates open_packet_popupwindow, fills it in and wires the clicks. Only create() touches
 * views, so every setter must be called before it; later setter calls do not change a dialog that
 * already exists. None of the click handlers dismiss the dialog themselves; closing is left to the
 * supplied listeners, which receive the dialog.
 */
package com.mirenor.android.hongxin.ui.home.packet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

/**
 * Thin Dialog subclass; all layout and click wiring happens in Builder.create.
 */
public class PacketDialog extends Dialog {


    public PacketDialog(Context context, int theme) {
        super(context, theme);
    }

    public PacketDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String name;
        private View.OnClickListener openPacketClickListener;
        private String openButtonText;
        private android.content.DialogInterface.OnClickListener openButtonClickListener;
        private String closeButtonText;
        private android.content.DialogInterface.OnClickListener closeButtonClickListener;
        private Button red_page;

        /**
         * 设置 dialog 的 构建器,并且 传入 dialog的主题,本列子中 只是说明如何用
         *
         * @param context dialog 上下 文
         */
        public Builder(Context context, int theme) {
            // The theme argument is not kept; create always applies the packet_Dialog style.
            this.context = context;
        }

        /**
         * 设置 dialog 描述  信息
         *
         * @param name dialog 信息的 id
         */
        public Builder setName(int name) {
            // The resource overloads resolve their text immediately through context.getText, so
            // the id must name a string resource.
            this.name = (String) context.getText(name);
            return this;
        }

        /**
         * 设置 dialog 描述  信息
         *
         * @param name dialog 信息的 字符串
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }


        /**
         * 设置 关闭按钮 文字和监听
         */
        public Builder setCloseButton(int closeButtonText,
                                      android.content.DialogInterface.OnClickListener listener) {
            this.closeButtonText = (String) context
                    .getText(closeButtonText);
            this.closeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置 关闭按钮 文字和监听
         */
        public Builder setCloseButton(String closeButtonText,
                                      android.content.DialogInterface.OnClickListener listener) {
            this.closeButtonText = closeButtonText;
            this.closeButtonClickListener = listener;
            return this;
        }



        /**
         * 设置 打开 按钮 监听
         */
        public void setOpenPacketClickListener(View.OnClickListener openPacketClickListener) {
            // Unlike the other setters this returns void, so it cannot be chained. The listener is
            // attached to rr_open_packet as a View listener and gets the clicked view, not the
            // dialog.
            this.openPacketClickListener = openPacketClickListener;
        }


        /**
         * 设置 打开 按钮 文字和监听
         */
        public Builder setOpenButton(int openButtonText,
                                     android.content.DialogInterface.OnClickListener listener) {
            this.openButtonText = (String) context
                    .getText(openButtonText);
            this.openButtonClickListener = listener;
            return this;
        }

        /**
         * 设置 打开 按钮 文字和监听
         */
        public Builder setOpenButton(String openButtonText,
                                     android.content.DialogInterface.OnClickListener listener) {
            this.openButtonText = openButtonText;
            this.openButtonClickListener = listener;
            return this;
        }

        /**
         * 结束各种行为包括 监听 文字 dialog显示,并且 传入相应的 api的内容
         */
        public PacketDialog create() {
            // Each call inflates a new layout and returns a new dialog built from the builder's
            // current fields.
            LayoutInflater inflater = (LayoutInflater) context // 获取 LayoutIufalter
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 先得到创建 dialog对象
            final PacketDialog dialog = new PacketDialog(context,R.style.packet_Dialog
                    );
            View layout = inflater.inflate(R.layout.open_packet_popupwindow, null);
            red_page = (Button) layout.findViewById(R.id.open_btn);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.name)).setText(name); // 要加载dialog的 情况,即为内容

            // Attached even when no listener was set, in which case the area gets a null listener.
            layout.findViewById(R.id.rr_open_packet).setOnClickListener(openPacketClickListener);

            // open_iv is wired only when an open listener exists, and its clicks are reported as
            // BUTTON_POSITIVE with the dialog. openButtonText is stored but is not put on any view
            // here.
            if (openButtonClickListener != null) { // 设置 打开按钮的 事件
                Log.e("111111111111111","vvvvvvvvvvvvvv");
                ((View) layout.findViewById(R.id.open_iv)).setOnClickListener(new View.OnClickListener() {
                    //  BUTTON_POSITIVE
                    @Override
                    public  void onClick(View v) {

                        Log.e("222222222222222","vvvvvvvvvvvvvv");
                        openButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // Null close text hides the close button entirely. Text without a listener shows the
            // button but sets no click handler on it here.
            if (closeButtonText != null) { // 设置 关闭 按钮的事件
                ((Button)  layout.findViewById(R.id.close))
                        .setText(closeButtonText);
                if (closeButtonClickListener != null)
                    ((Button) layout.findViewById(R.id.close))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The close button reports BUTTON_NEGATIVE, so a listener
                                    // shared with the open button can tell them apart by the
                                    // which argument.
                                    closeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });

            } else {
                // 如果不近需要关闭按钮,就不进行 任何设置 ,并且把 这个影藏起来
                layout.findViewById(R.id.close).setVisibility(
                        View.GONE);
            }
            // The layout was already added with addContentView above; setContentView makes it the
            // dialog's whole content.
            dialog.setContentView(layout); // 设置 内容
            return dialog; // 返回结果
        }
    }

}
