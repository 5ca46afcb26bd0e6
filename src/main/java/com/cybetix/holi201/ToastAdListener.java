package com.cybetix.holi201;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose callbacks take no action. The context is only stored.
 */
public class ToastAdListener extends AdListener {

        private Context mContext;

        public ToastAdListener(Context context) {
                this.mContext = context;
        }

        @Override
        public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
                // Every error code falls to default and returns. Specific codes would need their
                // own cases.
                switch(errorCode) {
                default:
                        return;
                }
        }

        @Override
        public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
        }

        @Override
        public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
        }

        @Override
        public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
        }
        }
