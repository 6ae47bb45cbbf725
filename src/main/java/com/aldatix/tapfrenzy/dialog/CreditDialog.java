/*
 * A credits popup: a title above a fixed-size table that holds a stretched background image, a
 * game-name row and a left-aligned column of role and name entries. Showing the dialog centres it
 * vertically, stretches the mask over the whole stage, and the inherited close button hides it.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;

public class CreditDialog extends PopDialog {
	Label title;
	Image bg_desc;

	public CreditDialog() {
		title = new Label("Credits", GameGlobal.titleStyle);
		title.setFontScale(64f / 45f);
		title.setAlignment(Align.center);
		title.setBounds(107, 678, 314, 80);
		addActor(title);
		// The table's bounds match the background image's size, so its rows lay out over that
		// image.
		Table table = new Table(); 
		table.setBounds(85, 45, 370, 525); 
		VerticalGroup group = new VerticalGroup();
		// Every Item lines up on its left edge.
		group.columnAlign(Align.left);

		bg_desc = new Image(Resource.getInstance().getPatch(1,"bg_chaungkou_word"));
		bg_desc.setSize(370, 525);
		// Added with addActor rather than add, so the image is a plain child behind the cells and
		// takes no layout cell.
		table.addActor(bg_desc);
		Label theTitle = new Label("Jewels Legend Deluxe",
				GameGlobal.titleStyle);
		theTitle.setFontScaleX(9 / 15f);
		// The game-name row gets a fixed height of 100, and the group of entries sits in the next
		// row.
		table.add(theTitle).height(100);
		table.row();
		Item item1 = new Item("Product Manager", "Alex");
		Item item2 = new Item("Engineer", "Sam");
		Item item3 = new Item("Artist", "Robin");
		Item item4 = new Item("Quality Assurance", "Casey");
		group.addActor(item1);
		group.addActor(item2);
		group.addActor(item3);
		group.addActor(item4);
		table.add(group);
		addActor(table);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CreditDialog.this.hide();
			}
		});
	}

	@Override
	public void callbackBeforeShow(MyStage stage) { 
		super.callbackBeforeShow(stage); 
		 // Runs after the superclass so this placement is the one that holds; x is half the stage
		 // width minus the full background width.
		 setPosition(stage.getWidth()/2-mBackground.getWidth(),(stage.getHeight()-mBackground.getHeight())/2);
		 // The mask spans the whole stage so taps outside the panel don't reach what lies behind.
		 mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}
	
@Override
	public void draw(Batch batch, float parentAlpha) { 
		super.draw(batch, parentAlpha); 
	}
	@Override
	public void hide() { 
		super.hide(null);
	}

	/**
	 * Two-row entry: the role in an orange tint (red 1, green 168/255, blue 0) above the name,
	 * both left-aligned in their cells.
	 */
	public class Item extends Table {
		public Item(String role, String name) {
			Label roleLabel = new Label(role, GameGlobal.targetStyle);
			roleLabel.setFontScale(35f / 32f);
			roleLabel.setColor(1f, 168f / 255f, 0f, 1f);
			Label nameLabel = new Label(name, GameGlobal.targetStyle);
			nameLabel.setFontScale(35f / 32f);
			add(roleLabel).left();
			row();
			add(nameLabel).left();
		}
	}
}
