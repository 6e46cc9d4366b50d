package com.cydaZa.guidefor.lati;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.cydaZa.guidefor.lati.model.Article;

/**
 * Opens the tapped favourite in Details and counts clicks toward the interstitial.
 */
final class ListFavoriteArticles$2 implements AdapterView.OnItemClickListener {
    private ListFavoriteArticles activity;

    ListFavoriteArticles$2(ListFavoriteArticles listActivity) {
        activity = listActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Article article = (Article) activity.articles.get(i);

        try {
            Intent intent = new Intent(activity, Details.class);
            intent.putExtra("favorite", true);
            intent.putExtra("id", article.getId());
            // Concatenating with "" turns a null detail or title into the text "null".
            intent.putExtra("detail", "" + article.getDetail());
            intent.putExtra("title", "" + article.getTitle());

            activity.startActivityForResult(intent, 1);

            // Show the interstitial every adFrequency clicks
            if (AdHelper.clickCounter == AdHelper.adFrequency) {
                if (activity.interstitialAd.isLoaded())
                    activity.interstitialAd.show();
                // The counter is a static in AdHelper. Starting at 0 with adFrequency 3, the ad
                // shows on click 4, then on clicks 7 and 10.
                AdHelper.clickCounter = 0;
            }

            AdHelper.clickCounter++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
