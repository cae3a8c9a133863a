/*
 * Client-side screen that lists containment units in a fixed panel of six rows and lets the player
 * toggle one employee's assignment to each unit. rebuildWidgets creates one assign button per
 * visible row, and render draws the matching name, position and assignee count beside it; both map
 * a row to a list entry as scrollOff plus the row slot. The wheel, or a drag that began with a
 * click on the scroll bar, changes scrollOff and rebuilds the buttons. A button press only sends a
 * toggle packet to the server, and each button's look comes from the list as it was when the
 * button was built.
 */
package io.github.tordavel.securecontainprofit.screen;

import io.github.tordavel.securecontainprofit.SCP;
import io.github.tordavel.securecontainprofit.item.PdaCUEntry;
import io.github.tordavel.securecontainprofit.network.PacketHandler;
import io.github.tordavel.securecontainprofit.network.ServerBoundTogglePdaUnitPacket;
import io.github.tordavel.securecontainprofit.util.ScreenUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EmployeePdaScreen extends Screen {
    private static final ResourceLocation GUI_LOCATION = SCP.loc("textures/gui/employee_pda.png");
    /**
     * Rows visible at once; with more units than this the list becomes scrollable.
     */
    private static final int NUMBER_OF_MENU_BUTTONS = 6;
    private static final WidgetSprites ASSIGN_BUTTON_SPRITES = new WidgetSprites(GUI_LOCATION, GUI_LOCATION);
    private static final int MENU_BUTTON_HEIGHT = 24;
    private static final int MENU_BUTTON_WIDTH = 87;
    // Scroller dimensions
    private static final int SCROLLER_HEIGHT = 27;
    private static final int SCROLLER_WIDTH = 2;
    // Scrollbar dimensions
    private static final int SCROLL_BAR_HEIGHT = 144;

    /**
     * Scroll bar offsets are relative to leftPos/topPos, the panel's top-left corner.
     */
    private static final int SCROLL_BAR_TOP_POS_Y = 5;
    private static final int SCROLL_BAR_START_X = 185;
    /**
     * Sheet size passed to blit so texture coordinates are pixels of a 256×256 image.
     */
    private static final int TEXTURE_WIDTH = 256;
    private static final int TEXTURE_HEIGHT = 256;

    /**
     * Entries shown, indexed by scroll position; read on each rebuild and render and never changed
     * here.
     */
    private final List<PdaCUEntry> units;
    private final UUID employeeUUID;
    protected int imageWidth = 192;
    protected int imageHeight = 174;
    /**
     * Set only by a click on the scroll bar while scrolling is possible; it decides whether
     * mouseDragged moves the list.
     */
    private boolean isDragging;
    protected int leftPos;
    protected int topPos;

    /**
     * Index of the first shown unit, kept between 0 and units.size() - 6 by the scroll handlers;
     * stays 0 while six or fewer units exist.
     */
    private int scrollOff = 0;

    public EmployeePdaScreen(List<PdaCUEntry> containmentUnits, UUID employeeUUID) {
        super(Component.translatable("gui.scp.employee_pda_screen.title"));
        this.units = containmentUnits;
        this.employeeUUID = employeeUUID;
    }

    @Override
    protected void init() {
        super.init();

        // Centres the 192×174 panel; rebuildWidgets recomputes the same values, so either call
        // order gives one layout.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        this.rebuildWidgets();
    }

    /**
     * Drops all widgets and adds up to six assign buttons, 24 px apart from 20 px below the panel
     * top, for the entries from scrollOff onward. It must run again after scrollOff changes,
     * because each button is tied to the entry it was built for.
     */
    public void rebuildWidgets() {
        this.clearWidgets();

        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
        int offset = this.topPos + 20;

        for (int i = 0; i < NUMBER_OF_MENU_BUTTONS; ++i) {
            int slotIndex = i;
            // With 10 units and scrollOff 3, row 0 maps to entry 3 and row 5 to entry 8.
            int itemIndex = this.units.size() > NUMBER_OF_MENU_BUTTONS ? scrollOff + slotIndex : slotIndex;
            // Stops early when fewer than six units remain, so rows past the end of the list get
            // no button.
            if (itemIndex >= units.size()) {
                break;
            }
            PdaCUEntry unit = units.get(itemIndex);
            // Captured once for the button's sprite; it reflects the list as given, not any later
            // server reply.
            boolean isAssigned = unit.employeesAssigned().contains(employeeUUID);

            this.addRenderableWidget(new AssignButton(this.leftPos + 4, offset, i, 15, 15, ASSIGN_BUTTON_SPRITES, isAssigned, button -> {
                // The index is worked out again at press time from the current scrollOff rather
                // than reused from the build loop.
                int targetIndex = this.units.size() > NUMBER_OF_MENU_BUTTONS ? scrollOff + slotIndex : slotIndex;
                if (targetIndex < this.units.size()) {
                    PdaCUEntry targetUnit = this.units.get(targetIndex);
                    boolean currentlyAssigned = targetUnit.employeesAssigned().contains(employeeUUID);

                    // Requests the opposite of the state this client sees; the screen changes
                    // nothing itself, so the button's look only changes if a new list reaches it.
                    PacketHandler.sendToServer(new ServerBoundTogglePdaUnitPacket(employeeUUID, targetUnit.pos(), !currentlyAssigned));
                }
            }));
            offset += MENU_BUTTON_HEIGHT;
        }
    }

    /**
     * Renders a transparent overlay followed by the PDA background texture.
     */
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderTransparentBackground(guiGraphics);
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    /**
     * Draws the panel image from the sheet's top-left corner at the centred position.
     */
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(GUI_LOCATION, x, y, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the text below lands over the panel and beside the buttons.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.topPos + 8, 16777215);
        int rowY = this.topPos + 18;
        // Text starts 20 px in, to the right of the 15 px assign buttons at leftPos + 4.
        int textX = this.leftPos + 14 + 6;
        this.renderScroller(guiGraphics);
        int index = 0;

        for (PdaCUEntry unit : this.units) {
            int centerY = rowY + 8;
            // Only when scrolling is possible are entries outside scrollOff..scrollOff+5 skipped;
            // index still advances so the rows line up with the button mapping.
            if (canScroll(this.units.size()) && (index < this.scrollOff || index >= NUMBER_OF_MENU_BUTTONS + this.scrollOff)) {
                ++index;
                continue;
            }
            // The name is cut to 128 px with an ellipsis and drawn 5 px above the row centre; the
            // position goes 5 px below and the assignee count to the right.
            guiGraphics.drawString(this.font, ScreenUtils.truncateScreenText(this.font, Component.literal(unit.displayName()), 128), textX, centerY - 5, 0xAAAAAA);
            guiGraphics.drawString(this.font, Component.literal("[" + unit.pos().toShortString() + "]"), textX, centerY + 5, 0xAAAAAA);
            guiGraphics.drawString(this.font, Component.literal("(" + unit.employeesAssigned().size() + ")"), textX + 142, centerY, 0xAAAAAA);
            rowY += MENU_BUTTON_HEIGHT;
            ++index;
        }

    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        int unitCount = this.units.size();
        if (this.canScroll(unitCount)) {
            int maxScroll = unitCount - NUMBER_OF_MENU_BUTTONS;
            // Positive pScrollY (wheel up) lowers the offset, and the cast drops fractions, so a
            // 0.5 step moves nothing. With scrollOff 2 and pScrollY 1.0 the new offset is 1.
            this.scrollOff = Mth.clamp((int)(this.scrollOff - pScrollY), 0, maxScroll);
            this.rebuildWidgets();
        }

        // Reports the event as handled even when the list cannot scroll.
        return true;
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        int unitCount = this.units.size();
        if (this.isDragging) {
            int barTop = this.topPos + SCROLL_BAR_TOP_POS_Y;
            int barBottom = barTop + SCROLL_BAR_HEIGHT;
            int maxScroll = unitCount - NUMBER_OF_MENU_BUTTONS;
            // 13.5 is half the 27 px scroller. The scroller centre follows the cursor along the
            // 117 px of travel.
            float scrollPos = ((float)pMouseY - barTop - 13.5F) / (barBottom - barTop - SCROLLER_HEIGHT);
            // Adding 0.5 before the cast rounds to the nearest offset: with 10 units (maxScroll 4)
            // and the scroller centre half way down, 0.5 × 4 + 0.5 = 2.5 gives offset 2.
            scrollPos = scrollPos * maxScroll + 0.5F;
            int oldScroll = scrollOff;
            this.scrollOff = Mth.clamp((int)scrollPos, 0, maxScroll);

            // Rebuilds only when the offset actually moves, not on every drag event.
            if (oldScroll != scrollOff) {
                rebuildWidgets();
            }
            return true;
        } else {
            return super.mouseDragged(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        // Cleared on every click, so a drag only scrolls when its press started on the bar.
        this.isDragging = false;
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        // The hit area is the 6 px wide bar, from 5 px to 150 px below the top of the centred
        // panel.
        if (this.canScroll(this.units.size()) && pMouseX > left + SCROLL_BAR_START_X && pMouseX < left + SCROLL_BAR_START_X + SCROLLER_WIDTH + 4 && pMouseY > top + SCROLL_BAR_TOP_POS_Y && pMouseY <= top + SCROLL_BAR_TOP_POS_Y + SCROLL_BAR_HEIGHT + 1) {
            this.isDragging = true;
        }

        // Passed on in every case so the assign buttons still receive clicks.
        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    /**
     * Draws the 27 px scroller inside the 144 px bar, with steps as the count of scroll positions.
     * With 10 units steps is 5, remaining is 144 − (27 + 115) = 2 and stepHeight is 0 + 28 = 28,
     * so offset 3 sits 84 px down.
     */
    private void renderScroller(GuiGraphics guiGraphics) {
        int steps = this.units.size() + 1 - NUMBER_OF_MENU_BUTTONS;
        if (steps > 1) {
            int remaining = SCROLL_BAR_HEIGHT - (SCROLLER_HEIGHT + (steps - 1) * SCROLL_BAR_HEIGHT / steps);
            int stepHeight = remaining / steps + SCROLL_BAR_HEIGHT / steps;
            int maxOffset = SCROLL_BAR_HEIGHT - SCROLLER_HEIGHT;
            int scrollerOffset = Math.min(maxOffset, scrollOff * stepHeight);
            // The last position is pinned to the bar bottom (117 px); in the 10-unit example
            // offset 4 gets 117 instead of 112.
            if (this.scrollOff == steps - 1) {
                scrollerOffset = maxOffset;
            }

            guiGraphics.blit(GUI_LOCATION, this.leftPos + SCROLL_BAR_START_X, this.topPos + SCROLL_BAR_TOP_POS_Y + scrollerOffset, 0, 192.0F, 0, SCROLLER_WIDTH + 4, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        } else {
            // With nothing to scroll, the scroller is drawn at the top from texture column u 198
            // instead of 192.
            guiGraphics.blit(GUI_LOCATION, this.leftPos + SCROLL_BAR_START_X, this.topPos + SCROLL_BAR_TOP_POS_Y, 0, 198.0F, 0, SCROLLER_WIDTH + 4, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }

    }

    /**
     * Scrolling applies only with more than six units; scrollOff then ranges from 0 to size − 6.
     */
    private boolean canScroll(int unitCount) {
        return unitCount > NUMBER_OF_MENU_BUTTONS;
    }


    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    class AssignButton extends ImageButton {
        /**
         * Row slot, 0 to 5, that the button occupies.
         */
        final int index;
        private final boolean assigned;

        public AssignButton(int pX, int pY, int pIndex, int pWidth, int pHeight, WidgetSprites pWidgetSprites, boolean assigned, Button.OnPress pOnPress) {
            super(pX, pY, pWidth, pHeight, pWidgetSprites, pOnPress);
            this.index = pIndex;
            this.assigned = assigned;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Picks a region at u 192: v 32 when assigned and 64 otherwise, moved 16 px down when
         * inactive or hovered/focused, so an assigned, hovered button reads v 48.
         */
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int textureU = 192;
            int textureV = assigned ? 32 : 64;
            if (!this.active) {
                textureV += 16;
            } else if (this.isHoveredOrFocused()) {
                textureV += 16;
            }

            guiGraphics.blit(GUI_LOCATION, this.getX(), this.getY(), textureU, textureV, this.width, this.height, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }

}
