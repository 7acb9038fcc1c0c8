/*
 * Shows a nutrition facts table as one row per NutritionFactItem, with a title, a per-100g column
 * and a per-serving column. Only the row titled "Energy" gets special formatting: it can stack an
 * extra value in brackets under the main value. Every other row shows its value and unit joined
 * together.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.scanResult.bean.NutritionFactItem
import com.veltania.qr.code.scanner.reader.R

class NutritionFactsAdapter : RecyclerView.Adapter<NutritionFactsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws at once if item_food_nutrition_facts lacks the id, so all four
         * fields are non-null.
         */
        val titleText: TextView = itemView.requireViewById(R.id.tv_title)
        val percentText: TextView = itemView.requireViewById(R.id.tv_100)
        val servingText: TextView = itemView.requireViewById(R.id.tv_serve)
        val divider: View = itemView.requireViewById(R.id.divider)
    }

    /**
     * Assigning a new list does not refresh the view, so the caller has to notify after setting
     * it.
     */
    var data: List<NutritionFactItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating from parent.context needs no Context in the constructor, unlike the other
        // adapters in this package.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_food_nutrition_facts, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.context?.let {
            // The last row has no divider below it.
            holder.divider.visibility =
                if (position != data.size - 1) View.VISIBLE else View.GONE
            val title = data[position].title
            holder.titleText.text = title
            // The match is exact and case-sensitive, so "energy" or a translated title falls
            // through to the plain formatting.
            if ("Energy" == title) {
                val percent = StringBuilder()
                    .append(data[position].value100g)
                    .append(data[position].unit100g)
                // Without braces, the whole append chain forms the if body. For example, value100g
                // "1500", unit100g "kJ", extraValue100g "359" and extraUnit100g "kcal" give
                // "1500kJ\n(359kcal)". An empty extra value leaves just "1500kJ".
                if (data[position].extraValue100g.isNotEmpty()) percent.append("\n")
                    .append("(")
                    .append(data[position].extraValue100g)
                    .append(data[position].extraUnit100g)
                    .append(")"
                    )
                val serve = StringBuilder()
                    .append(data[position].valueServing)
                    .append(data[position].unitServing)
                // The serving column follows the same rule, so an empty extraValueServing leaves
                // one line and a non-empty one adds a second line in brackets.
                if (data[position].extraValueServing.isNotEmpty()) serve.append("\n")
                    .append("(")
                    .append(data[position].extraValueServing)
                    .append(data[position].extraUnitServing)
                    .append(")"
                    )
                holder.percentText.text = percent.toString()
                holder.servingText.text = serve.toString()
            } else {
                // Value and unit are joined with no space, so "3.2" and "g" show as "3.2g".
                holder.percentText.text = data[position].value100g + data[position].unit100g
                holder.servingText.text = data[position].valueServing + data[position].unitServing
            }

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
