/*
 * Holds the game's Vietnamese interface text and the shared images and sprite sheets that screens
 * read through public static fields. The text is set when the class initializes. One entry,
 * cookingHint, is wrapped at that moment through TextRenderer.font, so that font must exist before
 * this class is first touched. The graphics stay null until loadAssets runs. It opens five
 * archives, hands the font sheets to TextRenderer, sizes and centers the InventoryScreen panel
 * from one image, and builds the sprites, skipping the weather and effect group when
 * InventoryScreen.hasMenu is true. Every field is static, so whatever loadAssets stores is shared
 * by all code that reads these fields.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.GameCanvas;

/**
 * Has only static members, so nothing here depends on an instance being created.
 */
public final class GameText{
	/**
	 * Each of these label pairs has exactly two entries, so only indexes 0 and 1 exist; any other
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] highLowLabels = {"Cao", "Thấp"};
	public static final String[] currencyNames = {"Dina", "Gold"};
	public static final String[] stoneActions = {"Bỏ đá linh hồn gió", "ép đá linh hồn gió"};
	/**
	 * Index 0 ends with a space and index 1 starts with one, so a day count placed between them
	 * reads as one phrase, e.g. piece 0, then 3, then piece 1.
	 */
	public static final String[] dailyProductFormat = {"Lấy sản phẩm mỗi ", " ngày"};
	/**
	 * Four warnings at indexes 0 to 3; the last is the full-bag message.
	 */
	public static final String[] warningMessages = {"Tôi mệt quá", "Không có thức ăn động vật", "Trả lương cho tôi !", "Túi đồ đã đầy !"};
	/**
	 * Ends with a trailing space and no amount, so a price has to be appended after it.
	 */
	public static String refreshListPrompt = "Bạn có muốn làm mới danh sách với giá ";
	public static String forgotPassword = "Quên mật khẩu";
	public static String account = "Tài khoản";
	public static String age = "Tuổi";
	public static String name = "Tên";
	/**
	 * Holds the same text as levelLabel further down; the two are separate fields, so changing one
	 * leaves the other as it is.
	 */
	public static String levelLabelShort = "Cấp độ";
	public static String personalInfo = "Thông tin cá nhân";
	public static String info = "Thông tin";
	public static String changePassword = "Đổi mật khẩu";
	public static String login = "Đăng nhập";
	public static String menu = "Menu";
	public static String exitGame = "Thoát game";
	public static String rememberMe = "Ghi nhớ";
	public static String password = "Mật khẩu";
	public static String confirmPassword = "Nhập lại mật khẩu";
	public static String oldPassword = "Mật khẩu cũ";
	public static String newPassword = "Mật khẩu mới";
	public static String gender = "Giới tính";
	public static String price = "Giá";
	public static String jobCount = "Số C.Việc";
	/**
	 * Index 0 is the female label and index 1 the male label.
	 */
	public static String[] genderOptions = new String[]{"Nữ", "Nam"};
	/**
	 * Seasons run spring, summer, autumn, winter at indexes 0 to 3.
	 */
	public static String[] seasonNames = new String[]{"Xuân", "Hạ", "Thu", "Đông"};
	/**
	 * Both prefixes end with a space, so a season name or day number can follow directly.
	 */
	public static String[] seasonPrefixes = new String[]{"mùa ", "Ngày "};
	/**
	 * The 1 to 31 range appears only in the prompt text; nothing in this class checks the value
	 * entered.
	 */
	public static String birthDayPrompt = "Ngày sinh (1->31)";
	public static String birthSeasonPrompt = "Bạn sinh vào mùa?";
	public static String health = "Sức khỏe";
	public static String experience = "Kinh nghiệm";
	public static String levelLabel = "Cấp độ";
	public static String livestock = "Vật nuôi";
	public static String missedMessage = "Hụt rồi!!!";
	public static String introduction = "Giới thiệu";
	public static String job = "Công việc";
	/**
	 * Ten task names at indexes 0 to 9.
	 */
	public static String[] tutorialSteps = new String[]{"Tưới cây", "Thu hoạch cây trồng", "Chải lông cho gia súc", "Nói chuyện với gia cầm", "Cho gia súc ăn", "Cho gia cầm ăn", "Thu hoạch gia súc", "Thu hoạch gia cầm", "Cho cá ăn", "Cho vật nuôi ăn"};
	public static String hireMaid = "Thuê Osin";
	public static String noEggMessage = "Bạn không thể ấp trứng vì không có trứng trong túi đồ. Hãy mua gia cầm từ ông Tám để chúng đẻ trứng";
	public static String noFishMessage = "Bạn không thể thả cá vì không có cá trong túi đồ. Hãy đi câu cá tại Rừng Gió Hú";
	/**
	 * The vow is split into pieces that carry their own leading or trailing spaces, so a name and
	 * the husband or wife suffix can be joined in between; no piece contains a name itself.
	 */
	public static String marriageVowPrefix = "Con muốn nhận ";
	public static String marriageVow = ", sẽ ở bên cạnh nhau lúc thịnh vượng cũng như lúc gian nan, lúc ốm đau cũng như lúc mạnh khỏe, con sẽ yêu thương và tôn trọng ";
	public static String marriageVowEnding = " đến trọn cuộc đời ?";
	public static String husbandSuffix = " làm chồng";
	public static String wifeSuffix = " làm vợ";
	public static String noRegistrants = "Hiện tại chưa có ai đăng ký thông tin";

	static {
		// Built but never stored
		String[] cropSeasonLabels = {"Mùa gieo trồng: ", "Mùa ra trái: "};
	}

	public static String[] processingMethods = new String[]{"Lên men", "Xay xát", "Sản xuất"};
	public static String grind = "Xay";
	public static String[] chatScopes = new String[]{"Khu vực", "Thế giới"};
	public static String chatFee = "Phí chat: 10 Dina/lần";
	public static String chatTabHint = "Nhấn phím trái/phải để chuyển tab chat";
	public static String removeFriendConfirm = "Bạn có chắc muốn xóa người này ra khỏi danh sách bạn bè hay không?";
	public static String quantity = "Số lượng";
	public static String moneyPrice = "Giá tiền";
    public static String chooseCarrier = "Chọn Nhà mạng";
	public static String eventGift = "Quà tặng Event";
	/**
	 * Runs TextRenderer.font.wrap with a width of 190 during class initialization, so
	 * TextRenderer.font must already be set when GameText is first used; a null font fails with a
	 * NullPointerException, which surfaces as an initializer error.
	 */
	public static String[] cookingHint = TextRenderer.font.wrap("Hãy trổ tài nấu nướng của mình bằng cách kết hợp các nguyên liệu lại với nhau. Biết đâu bạn sẽ tự mình tìm ra được những công thức mới thì sao nhỉ ^^", 190);
	public static String noFishingRod = "Bạn không có cần câu trong túi đồ";
	public static String createCharacter = "TẠO NHÂN VẬT";
	/**
	 * Weekdays start at Monday (index 0) and end at Sunday (index 6).
	 */
	public static String[] weekdayNames = new String[]{"Hai", "Ba", "Tư", "Năm", "Sáu", "Bảy", "CN"};
	public static String exitConfirm = "Bạn có muốn thoát không?";
	/**
	 * Two pieces wrapped around a season name: index 0 ends with "mùa " and index 1 begins with a
	 * space.
	 */
	public static String[] noSeedMessage = new String[]{"Hiện tại bạn không có hạt giống mùa ", " trong túi đồ. Bạn có thể mua tại Máy Bán Hàng Tự Động ngay trong nông trại"};
	public static String noFertilizerMessage = "Hiện tại bạn không có phân bón trong túi đồ. Bạn có thể mua tại Máy Bán Hàng Tự Động ngay trong nông trại";
	public static String chooseSeed = "Chọn hạt giống";
	public static String chooseFertilizer = "Chọn phân bón";
	public static String removeItemConfirm = "Bạn có chắc muốn vứt bỏ món đồ này không?";
	public static String playLoseWarning = "Nếu chơi mới bạn sẽ mất một lượt chơi và không được nhận thưởng. Bạn có đồng ý không?";
	/**
	 * Holds the same text as noLabel further down; the two are separate fields.
	 */
	public static String noText = "Không";
	public static String messageTitle = "Tin nhắn";
	public static String worldTitle = "Thế giới";
	public static String[] tabTitles = new String[]{"Trang bị", "Túi đồ"};
	public static String[] panelTitles = new String[]{"Bảng đơn", "Bảng kép"};
	/**
	 * Declaring these arrays final fixes only the reference. Their entries can still be replaced,
	 * as loadAssets does with tutorialDialogs.
	 */
	public static final String[] mainMenuItems = new String[]{"Bạn bè", "Thoát", "Hộp thư", "Quà tặng", "Nạp tiền", "Diễn đàn", "Fanpage"};
	public static final String[] friendMenuItems = new String[]{"Mời bạn bè", "Thoát", "Mời"};
	public static final String[] farmMenuItems = new String[]{"N.Ký Nông trại", "N.Ký Buôn bán", "Nhật ký", "N.ký tặng quà"};
	public static final String[] chatTypes = new String[]{"Chat riêng", "Chat FAM", "Chat Thế giới"};
	public static final String[] tradeMenuItems = new String[]{"Giao dịch", "Mở gian hàng"};
	/**
	 * Same two-piece shape as dailyProductFormat, with a number of days placed between the
	 * entries.
	 */
	public static final String[] sellExpiry = new String[]{"Hạn treo bán: ", " ngày"};
	/**
	 * The last line ends with a space after the word for pressing a key, so a key name can be
	 * appended to it.
	 */
	public static final String[] rentInstructions = new String[]{"Vui lòng trả phí thuê quầy hàng", "để có thể treo bán bằng cách", "nhấn phím "};
	/**
	 * Seventeen dialog groups. Groups 8 and 13 are empty arrays, so any lookup of a line inside
	 * them needs a length check first. In pointer mode, loadAssets overwrites entries [1][0],
	 * [12][1] and [15][2] in place.
	 */
	public static final String[][] tutorialDialogs = new String[][]{{"Chào bạn, tôi là Trưởng làng của ngôi làng Gió này. Tôi sẽ giúp bạn làm quen với nông trại của mình", "Bây giờ tôi sẽ hướng dẫn bạn cách nhặt đồ vật như thế nào nhé.", "Trước tiên, bạn hãy tiến đến gần vật phẩm cần nhặt, sau đó nhấn phím OK. à, có 1 khúc gỗ đằng kia, bạn hãy nhặt nó thử lên xem", "Làm tốt lắm! Vậy là bạn đã biết nhặt vật phẩm rồi đó"}, {"Để kiểm tra túi đồ của mình, bạn hãy nhấn vào biểu tượng bên phải màn hình hoặc nhấn phím sao(*). Hãy thật cẩn thận khi vứt bỏ đồ nhé, vật phẩm sẽ mất ngay lập tức. Bây giờ hãy thử mở túi đồ xem nào"}, {"Bạn có thấy cần câu nhỏ tôi tặng bạn trong túi đồ không?", "Khi nào rảnh rỗi bạn có thể câu cá tại Rừng gió hú. Nếu câu được cá, bạn có thể ăn, bán hoặc là thả ở hồ nhà mình để nhân giống đó", "Bây giờ chúng ta sẽ đi tham quan nhà 1 tí nào..."}, {"Đây là nhà của bạn. Để tôi chỉ cho bạn kho nằm ở đâu nhé", "Đây là kho, dùng để cất đồ khi túi đồ đã đầy. Bạn hãy thử vào đó xem sao"}, {"Lịch là nơi để bạn xem các ngày lễ lớn trong làng. Hãy tiến tới và kiểm tra xem tháng này chúng ta có những ngày lễ gì nào...", "Tốt lắm, bây giờ chúng ta sẽ đến xem giường ngủ nhé"}, {"Đây là giường ngủ, nếu muốn ngủ, hãy đến sát giường và nhấn phím OK.", "Khi bạn nghỉ ngơi trên giường, bạn chỉ mất 20 phút để hồi phục 1 sức khỏe thay vì 28 phút khi sinh hoạt bình thường", "Hãy thử leo lên giường xem nó có êm ái không nào.", "Được rồi, chỉ thử xem thôi, đừng có ngủ luôn đó. Giờ hãy bấm phím OK 1 lần nữa để xuống giường.", "Bây giờ tôi sẽ chỉ cho bạn biết tủ sách nằm ở đâu"}, {"Đây là tủ sách", "Tủ sách chứa rất nhiều thông tin thú vị cho bạn khám phá đấy, lúc nào rảnh rỗi bạn có thể đến đây nghiên cứu thử nhé"}, {"Khi nào muốn nấu ăn, bạn có thể đến nhà bếp này", "Các món ăn sẽ mang lại cho bạn kinh nghiệm và hồi phục sức khỏe rất nhanh chóng", "Nên nhớ, bạn có thể mua công thức nấu ăn từ cửa hàng trong thị trấn hoặc tự phát minh ra món ăn của riêng bạn", "Chúc bạn sớm trở thành 1 đầu bếp tài ba"}, new String[0], {"Bạn vừa chuyển về làng này nên chắc chưa quen với công việc nông trại đâu nhỉ.", "Tôi sẽ tặng bạn 6 túi hạt giống nấm vàng,3 phân bón, 1 cuốc, 1 bình tưới để bạn làm quen với công việc nhé.", "Bạn hãy tiến tới ô đất, hãy cuốc đất sau đó tưới nước và gieo thử 1 hạt nấm vàng xem nào.", "Mọi việc khá là dễ dàng đúng không? Trong lúc chờ cây lớn, tôi sẽ dẫn bạn đến xem Máy Bán Hàng Tự Động nhé"}, {"Đây là Máy Bán Hàng Tự Động, bạn có thể mua các vật phẩm cần thiết ở đây.", "Còn nếu muốn mua các vật phẩm tốt hơn thì hãy đến Thị trấn hoặc Hội chợ nhé", "Nhưng nên nhớ là Hội chợ chỉ mở vào T7 & CN thôi, 2 ngày đó Hội chợ sẽ rất là nhộn nhịp đó."}, {"Chắc là nấm vàng đã thu hoạch được rồi, chúng ta hãy đến và thu hoạch nào", "Ôi, nấm vàng chưa thể thu hoạch được, bạn hãy dùng chức năng thu hoạch nhanh bằng dina thử xem nào", "Bạn hãy thu hoạch đi nào."}, {"Có lẽ bạn đã khá mệt rồi nhỉ. Bạn có thấy thanh sức khỏe phía trên màu xanh đã giảm đi đáng kể rồi không", "Bạn hãy mở túi ra(nhấn vào biểu tượng bên phải màn hình hoặc nhấn phím sao(*)) để ăn thử nấm vàng mình vừa trồng xem nào, bạn có thể hồi phục sức khỏe và được tăng kinh nghiệm nhờ nó đấy", "Tuy nhiên hãy nhớ rằng, chỉ có 3 món ăn đầu tiên trong ngày mới được cộng kinh nghiệm thôi nhé", "Trông bạn khỏe hơn rồi đó"}, new String[0], {"Đây là con gà tôi tặng bạn để bạn làm quen với cách chăm sóc chúng", "Đầu tiên, bạn cần cho chúng ăn hàng ngày và không được quên nói chuyện với chúng đấy.", "Nếu bạn làm việc đó đều đặn, chúng sẽ dành tình cảm cho bạn nhiều hơn và cho ra sản phẩm tốt hơn", "Ngược lại, chúng sẽ bị mệt mỏi và giảm tình cảm với bạn", "Khi bị mệt mỏi quá nhiều, chúng có khả năng bị bệnh và bị chết sớm hơn so với tuổi thọ của chúng đấy nhé"}, {"Giờ tôi có việc phải đi rồi, hãy tự mình tham quan và tìm hiểu nông trại của mình đi nhé", "Trước khi đi, tôi có 1 số điều cần dặn dò nên hãy nhớ cho kỹ...", "Để xem nhiệm vụ được giao thì hãy đến bảng nhiệm vụ trong nông trại hoặc nhấn phím thăng(#), còn muốn chat thì hãy nhấn biểu tượng chat bên phải màn hình hoặc phím số bất kỳ từ 0->9", "Cố gắng đạt được level 5 để có thể nhận quà online nha.", "Đã nhớ kỹ rồi chứ", "Thôi tôi đi đây, chúc may mắn"}, {"Lần đầu mới vào đây chắc bạn còn lạ lẫm, tôi sẽ chỉ sơ cho bạn công dụng của những đồ vật trong đây nhé", "Đây là nơi bỏ các nguyên liệu cần thiết để chế biến ra sản phẩm", "Muốn xem thời gian chế biến thì xem ở đây", "Sản phẩm sau khi chế biến xong sẽ được để ở đây", "Nơi này để gắn các đá linh hồn gió, chúng sẽ giúp nâng cấp cối xay gió. Mỗi loại đá sẽ có một chức năng riêng. Cố gắng mà tìm hiểu nhé"}};
	public static String woodBlock = "Khối gỗ";
	public static String upgradeItem = "Nâng cấp đồ";
	public static String keepMaterialsOnFail = "Giữ lại nguyên liệu khi nâng cấp thất bại: ";
	public static String successRate = "Tỷ lệ thành công: ";
	public static String materials = "Nguyên liệu: ";
	public static String fee = "Phí: ";
	public static String perfectRate = "Tỷ lệ thành đồ vĩnh viễn: ";
	public static String noLabel = "Không";
	public static String statsAfterUpgrade = "Chỉ số sau khi nâng cấp: ";
	public static String upgradeSuccess = "Nâng cấp đồ thành công";
	public static String pressLabel = "ép";
	public static String successRateLabel = "Tỷ lệ thành công";

	/**
	 * Six pet lines; the last is only an ellipsis.
	 */
	public static String[] petLines = new String[]{"Mày có khỏe không?", "Tao yêu mày lắm", "Tình yêu của tao...", "I lớp zu fo re vờ", "Ráng ăn nhiều để tao còn mần thịt nào.", "..."};
	public static String limitedTime = "G.hạn";
	public static String chooseFood = "Chọn thức ăn muốn đặt";
	public static String breedFoodPrompt = "Bạn có muốn đặt thêm thức ăn yêu thích của động vật để tăng tỉ lệ dính bầy của chúng không";
	public static String winMessage = "Chúc mừng bạn đã chiến thắng, thú đã được chuyển về nhà của bạn";
	public static String loseMessage = "Thật cân tài cân sức, hãy thử lại lần nữa nào";
	public static String goodLuck = "Chúc bạn may mắn lần sau";
	/**
	 * Four minigame names at indexes 0 to 3.
	 */
	public static final String[] minigameNames = new String[]{"Tiến lên", "Chặn cua", "2048", "Phá gạch"};

	/**
	 * Assigned in the static block below, which runs in source order after the fields declared
	 * above it.
	 */
	public static String[] familyMenuItems;

	static {
		// The FAM menu (InventoryScreen.showClanMenu)
		familyMenuItems = new String[]{"Vào Fam", "Tạo Fam", "Tìm Fam", "Rời Fam"};
	}

	public static final String[] guildTabs = new String[]{"", "Đ.Danh", "Điểm CH", "Chat"};
	/**
	 * Roles are ordered from member (0) to manager (1) to owner (2).
	 */
	public static final String[] roleNames = new String[]{"Thành viên", "Quản lý", "Chủ Fam"};
	public static String[] lotteryTypes = new String[]{"Xổ số trúng thưởng", "Xổ số đặc biệt"};
	public static final String[] chatLabels = new String[]{"Chat: ", "Chức vụ: ", "Gold Cống Hiến: ", "Điểm Cống hiến: "};
	public static final String[] guildRegister = new String[]{"N.ký Fam", "N.ký Thành viên"};
	/**
	 * Six racer names at indexes 0 to 5. Several raceMessages lines cheer specific colors from
	 * this list.
	 */
	public static final String[] racerNames = new String[]{"Ngựa đen", "Ngựa trắng", "Ngựa xanh", "Ngựa tím", "Ngựa đỏ", "Ngựa vàng"};
	/**
	 * Three hint lines meant to be shown together; the starting count of 8 is text only.
	 */
	public static final String[] blockHints = new String[]{"Số đá chặn ban đầu là 8", "Bạn có thể dùng dina để tăng", "số đá chặn ban đầu lên"};
	/**
	 * Six labels. Indexes 4 and 5 are a single notice split across two lines.
	 */
	public static final String[] resultLabels = new String[]{"Ngựa chiến thắng: ", "Tỉ lệ thắng cược: ", "Số vé đặt: ", "Số medal thắng cược: ", "Vui lòng vào mục Quà tặng Event", "để nhận medal thắng cược"};
	public static final String[] raceMessages = new String[]{"Ngựa xanh cố lên", "Ngựa đỏ cố lên", "Ráng lên", "Sắp về đích rồi", "Nhanh lên", "Thua rồi, hix", "aaaaaaaaa", "Trời ơi", "Nhanh nữa lên nào", "Ngựa tím, ngựa tím"};
	public static final String[] directions = new String[]{"Lên", "Xuống", "Trái", "Phải"};
	public static final String[] inventoryActions = new String[]{"Di chuyển", "Xóa"};

	/**
	 * Like every image and sprite field below, this stays null until loadAssets assigns it.
	 */
	public static Image checkIcon;
	public static Image[] imageArray;
	public static Image tileMapSource;
	public static Image tileMapImage;
	public static Image selectIcon;
	public static Image arrowLeft;
	public static Image plowIcon;
	public static Image sprite;
	public static Image[] cloudImages;
	public static Image[] rainImages;
	public static Image[] snowImages;
	public static Image heartIcon;
	public static Image scrImage;
	public static Image circleImage;
	public static Image waterIcon;
	public static Image treeShadow;
	public static Image plowShadow;
	public static Image eggShadow;
	public static Image charShadow;

	public static Image leftMark;

	public static Image rightMark;
	public static Image focusImage1;

	public static Image starImage;

	public static Image timeImage;

	public static Image openLandImage;
	/**
	 * Allocated here with three slots; loadAssets fills them with a loop bounded by the same
	 * count.
	 */
	public static Image[] numberedItemImages = new Image[3];
	public static Image pathImage;

	public static Image eventImage;
	public static Image chatIcon;
	public static Image questIcon;
	public static Image tutorialImage;

	public static Image checkImage;
	public static Image puImage;

	public static Image imageL;
	public static Image questCheckImage;
	public static Image fishingRodImage;

	public static Image expiredIcon;

	public static Image cardImage;

	public static Image iconCardImage;
	public static Image keypadImage;
	public static Image giftImage;

	public static Image snImage;

	public static Image waterImage;

	public static Image[] imageArrayV;

	public static SpriteAnimation waitSprite;

	public static SpriteAnimation seasonSprite;
	public static SpriteAnimation trafficSprite;

	public static SpriteAnimation waterSprite;
	public static SpriteAnimation rainSprite;

	public static SpriteAnimation sunnySprite;
	public static SpriteAnimation snowSprite;

	public static SpriteAnimation shadowSprite;
	public static SpriteAnimation shadowSprite1;
	public static SpriteAnimation fanSprite;	
	public static SpriteAnimation menuIconSprite;
	public static Image landImage;
	public static SpriteAnimation landSprite;
	public static SpriteAnimation plowSprite;
	public static SpriteAnimation farmIconSprite;
	public static SpriteAnimation wateringSprite;
	public static SpriteAnimation focusSprite;
	public static SpriteAnimation seedBagSprite;
	public static SpriteAnimation seedIconSprite;
	public static SpriteAnimation cropSprite;
	public static SpriteAnimation smallRingSprite;	
	public static SpriteAnimation moneySprite;

	public static SpriteAnimation diarySprite;
	public static SpriteAnimation mailSprite;
	public static SpriteAnimation chatSprite;

	public static SpriteAnimation eyeSprite;
	public static SpriteAnimation fruitIconSprite;
	public static SpriteAnimation sexIconSprite;
	public static SpriteAnimation livestockIconSprite;
	public static SpriteAnimation statIcons;

	public static SpriteAnimation woodSprite;
	public static SpriteAnimation topSprite;

	public static SpriteAnimation harvestSprite;
	public static SpriteAnimation fishingFrameSprite;
	public static SpriteAnimation throwFrameSprite;
	public static SpriteAnimation fishingSprite;
	public static SpriteAnimation bagSprite;	
	public static SpriteAnimation flagSprite;

	public static SpriteAnimation itemsSprite;
	public static SpriteAnimation keypadSprite;
    public static SpriteAnimation keypadSelectedSprite;

	public static SpriteAnimation badgeSprite;
	public static SpriteAnimation registerSprite;
	/**
	 * cropArchive and dataArchive are public so other code can pull further entries. gameArchive,
	 * effectArchive and fontArchive are private, so only this class reads them.
	 */
	public static DataFile cropArchive;
	private static DataFile gameArchive;
	private static DataFile effectArchive;
	public static DataFile dataArchive;

	private static DataFile fontArchive;
	public static SpriteAnimation heartLeftSprite;

	public static SpriteAnimation heartRightSprite;

	public static Image hotImage;
	public static Image heartImage;

	/**
	 * Opens the archives and fills the static graphics in one pass; each archive is opened before
	 * any lookup that uses it. On pointer devices it first rewrites three tutorial lines. Sprites
	 * are built from the images just read, and the weather and effect group is skipped when
	 * InventoryScreen.hasMenu is true.
	 */
	public static void loadAssets() {
		// On pointer devices, three tutorial lines about the bag and about the quest and chat keys
		// are replaced in place. Rewriting the same text again on a later call gives the same
		// result.
		if (GameCanvas.pointerEnabled) {
			tutorialDialogs[1][0] = "Để kiểm tra túi đồ của mình, bạn hãy nhấn vào biểu tượng túi đồ bên phải màn hình hoặc nhấn phím sao(*). Hãy thật cẩn thận khi vứt bỏ đồ nhé, vật phẩm sẽ mất ngay lập tức. Bây giờ hãy thử mở túi đồ xem nào";
			tutorialDialogs[12][1] = "Bạn hãy mở túi ra(nhấn vào biểu tượng bên phải màn hình hoặc nhấn phím sao(*)) để ăn thử nấm vàng mình vừa trồng xem nào, bạn có thể hồi phục sức khỏe và được tăng kinh nghiệm nhờ nó đấy";
			tutorialDialogs[15][2] = "Để xem nhiệm vụ được giao thì hãy đến bảng nhiệm vụ ngay nông trại hoặc nhấn phím thăng (#), còn muốn chat thì hãy nhấn biểu tượng chat bên phải màn hình hoặc phím số bất kỳ từ 0->9";
		}
		// The five archives must be opened here, before any of the getImage calls below.
		cropArchive = new DataFile("/caytrong/caytrong.an");
		gameArchive = new DataFile("/game/tienlen.an");
		effectArchive = new DataFile("/effect/effect.an");
		dataArchive = new DataFile("/data/main.an");
		fontArchive = new DataFile("/font/font.an");

		// Currency fonts are ordered Dina, Gold, Exp, so indexes 0 and 1 line up with
		// currencyNames.
		TextRenderer.currencyFonts = (new Image[] { fontArchive.getImage("fontDina"), fontArchive.getImage("fontGold"), fontArchive.getImage("fontExp") });
		TextRenderer.charFont = fontArchive.getImage("fontChar");
		TextRenderer.npcFont = fontArchive.getImage("fontNPC");
		TextRenderer.numberFont = fontArchive.getImage("fontNumber");

		// tileMapSource keeps the archive image; tileMapImage is then built from it with
		// Image.createImage(Image).
		tileMapImage = Image.createImage(tileMapSource = dataArchive.getImage("tileMap"));

		checkIcon = dataArchive.getImage("iconCheck");
		selectIcon = dataArchive.getImage("select");
		arrowLeft = dataArchive.getImage("arrLeft");
		plowIcon = dataArchive.getImage("iconCoixaygio");
		heartIcon = dataArchive.getImage("heart");
		scrImage = dataArchive.getImage("scr");
		// heartIcon and heartImage come from two separate lookups of the same "heart" entry.
		heartImage = dataArchive.getImage("heart");

		// Center the scr image on the screen center point
		InventoryScreen.panelWidth = scrImage.getWidth();
		// The panel size comes from the image loaded just above, so scrImage has to be read first.
		InventoryScreen.panelHeight = scrImage.getHeight();
		// Halving with a right shift rounds down for non-negative sizes. For example, a 176-wide
		// image with centerX 120 gives panelX = 120 - 88 = 32.
		InventoryScreen.panelX = InventoryScreen.centerX - (InventoryScreen.panelWidth >> 1);
		InventoryScreen.panelY = InventoryScreen.centerY2 - (InventoryScreen.panelHeight >> 1);

		circleImage = dataArchive.getImage("o");
		waterIcon = dataArchive.getImage("icon_water");
		focusImage1 = dataArchive.getImage("focus1");
		dataArchive.getImage("add");
		starImage = dataArchive.getImage("star");
		timeImage = dataArchive.getImage("time");
		openLandImage = dataArchive.getImage("morongdat");

		// Builds the keys "1000", "1001" and "1002" by appending the index to "100". The bound of
		// 3 matches the size of numberedItemImages.
		for (byte i = 0; i < 3; i++)
			numberedItemImages[i] = cropArchive.getImage(new StringBuffer("100").append(i).toString());

		pathImage = dataArchive.getImage("chiduong");
		eventImage = dataArchive.getImage("event");
		checkImage = dataArchive.getImage("iconCheck");
		puImage = dataArchive.getImage("pu");
		questCheckImage = dataArchive.getImage("quest_check");
		fishingRodImage = dataArchive.getImage("chancau");

		// The card, card icon and keypad images are read from the game archive rather than the
		// main data archive.
		cardImage = gameArchive.getImage("card");
		iconCardImage = gameArchive.getImage("icon_card");
		keypadImage = gameArchive.getImage("banphimao");
		// Both of these are read directly from resource files at the jar root, not from an
		// archive.
		giftImage = GameUtil.loadImage("/gift.png");
		snImage = GameUtil.loadImage("/sn.png");

		// Each sheet is passed its own integer alongside the image, for example 16 here and 15 for
		// the season sheet.
		waitSprite = new SpriteAnimation(dataArchive.getImage("iconWait"), 16);
		seasonSprite = new SpriteAnimation(dataArchive.getImage("season"), 15);
		trafficSprite = new SpriteAnimation(dataArchive.getImage("iconGiaothong"), 8);

		// When InventoryScreen.hasMenu is true, this method assigns none of the water, rain,
		// sunny, snow, shadow, cloud, heart, waterfall or wood fields, so on a first call they
		// stay null.
		if (!InventoryScreen.hasMenu) {
			waterImage = effectArchive.getImage("water");

			// waterImage is kept as a field as well as being wrapped in waterSprite.
			waterSprite = new SpriteAnimation(waterImage, 24);
			rainSprite = new SpriteAnimation(effectArchive.getImage("hatmua"), 24);
			sunnySprite = new SpriteAnimation(effectArchive.getImage("muanhay"), 10);
			snowSprite = new SpriteAnimation(effectArchive.getImage("tuyet"), 6);
			shadowSprite = new SpriteAnimation(effectArchive.getImage("boconganh"), 10);
			shadowSprite1 = new SpriteAnimation(effectArchive.getImage("boconganh1"), 22);

			cloudImages = new Image[2];
			rainImages = new Image[2];
			snowImages = new Image[2];

			// Two keys per weather kind, built by appending the index to a prefix: "10" and "11"
			// for clouds, "60" and "61" for rain, "680" and "681" for snow.
			for (byte i = 0; i < 2; i++) {
				cloudImages[i] = effectArchive.getImage(new StringBuffer("1").append(i).toString());
				rainImages[i] = effectArchive.getImage(new StringBuffer("6").append(i).toString());
				snowImages[i] = effectArchive.getImage(new StringBuffer("68").append(i).toString());
			}

			treeShadow = effectArchive.getImage("bongcay");
			plowShadow = effectArchive.getImage("bongcoixaygio");
			eggShadow = effectArchive.getImage("bongcontrung");
			charShadow = effectArchive.getImage("bongchar");

			leftMark = effectArchive.getImage("nhantrai");

			rightMark = effectArchive.getImage("nhanphai");

			// The left and right heart sprites are built with the same integer, 121.
			heartLeftSprite = new SpriteAnimation(effectArchive.getImage("heartleft"), 121);
			heartRightSprite = new SpriteAnimation(effectArchive.getImage("heartright"), 121);

			wateringSprite = new SpriteAnimation(effectArchive.getImage("thacnuoc"), 17);
			woodSprite = new SpriteAnimation(effectArchive.getImage("khoi"), 24);
		}

		// Built outside the guarded block, so effectArchive is read even when hasMenu is true.
		fanSprite = new SpriteAnimation(effectArchive.getImage("quat"), 86);
		menuIconSprite = new SpriteAnimation(dataArchive.getImage("icon_menu"), 24);

		landImage = dataArchive.getImage("dat");

		// landImage is kept as a field as well as being wrapped in landSprite.
		landSprite = new SpriteAnimation(landImage, 24);
		plowSprite = new SpriteAnimation(effectArchive.getImage("bonphan"), 24);
		farmIconSprite = new SpriteAnimation(dataArchive.getImage("icon_nongtrai"), 24);
		focusSprite = new SpriteAnimation(dataArchive.getImage("focus"), 16);
		seedBagSprite = new SpriteAnimation(dataArchive.getImage("tuihatgiong"), 20);
		seedIconSprite = new SpriteAnimation(dataArchive.getImage("icon_hatgiong"), 9);
		cropSprite = new SpriteAnimation(dataArchive.getImage("nongsan"), 20);
		smallRingSprite = new SpriteAnimation(dataArchive.getImage("small_ring"), 15);

		moneySprite = new SpriteAnimation(dataArchive.getImage("money"), 12);
		chatSprite = new SpriteAnimation(dataArchive.getImage("frmChat"), 16);
		mailSprite = new SpriteAnimation(dataArchive.getImage("frmMail"), 16);
		diarySprite = new SpriteAnimation(dataArchive.getImage("frmNhatky"), 19);
		eyeSprite = new SpriteAnimation(dataArchive.getImage("frmEye"), 5);
		// The fruit icon sheet comes from the crop archive, unlike its neighbors, which come from
		// the data archive.
		fruitIconSprite = new SpriteAnimation(cropArchive.getImage("fruit_icon"), 16);
		sexIconSprite = new SpriteAnimation(dataArchive.getImage("sexicon"), 10);
		livestockIconSprite = new SpriteAnimation(dataArchive.getImage("icon_vatnuoi"), 12);
		statIcons = new SpriteAnimation(dataArchive.getImage("fpsp"), 11);
		topSprite = new SpriteAnimation(dataArchive.getImage("top"), 24);
		harvestSprite = new SpriteAnimation(dataArchive.getImage("thuhoach"), 24);
		fishingFrameSprite = new SpriteAnimation(dataArchive.getImage("frmPhaocau"), 9);
		throwFrameSprite = new SpriteAnimation(dataArchive.getImage("frmNem"), 10);
		fishingSprite = new SpriteAnimation(dataArchive.getImage("cancau"), 22);
		bagSprite = new SpriteAnimation(dataArchive.getImage("tuxi"), 24);
		// The item icon sheet comes from the game archive.
		itemsSprite = new SpriteAnimation(gameArchive.getImage("iconItems"), 20);
		// The normal and selected keypad sheets are loose resource files, both loaded with the
		// same integer, 28.
		keypadSprite = new SpriteAnimation(GameUtil.loadImage("/banphim.png"), 28);
        keypadSelectedSprite = new SpriteAnimation(GameUtil.loadImage("/banphim_chon.png"), 28);
		flagSprite = new SpriteAnimation(dataArchive.getImage("flag"), 60);
		badgeSprite = new SpriteAnimation(dataArchive.getImage("huyhieu"), 16);
		registerSprite = new SpriteAnimation(dataArchive.getImage("dangky"), 30);

		// Loaded last, straight from a resource file rather than an archive.
		hotImage = GameUtil.loadImage("/hot.png");
	}
}
